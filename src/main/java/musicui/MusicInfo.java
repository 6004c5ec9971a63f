package musicui;

import androidx.annotation.NonNull;

public class MusicInfo {

    public String fileName;
    public String title;
    /**
     * Milliseconds. toString splits it into whole minutes and leftover seconds, e.g. 125000 gives
     * 2 and 5.
     */
    public int durationMs;
    public String artist;
    public String album;
    public String year;
    public String type;
    public String size;
    public long mediaId;
    public String musicPath;


    @NonNull
    @Override
    public String toString() {
        // Integer division truncates, so partial seconds are dropped.
        return "file name：" + fileName + 10 +
                "music_title：" + title + 10 +
                "duration：" + durationMs / 1000 / 60 + " \n" +
                "Minute " + durationMs / 1000 % 60 + " second\n" +
                "singer：" + artist + 10 +
                "album：" + album + 10 +
                "year：" + year + 10 +
                "type：" + type + 10 +
                "size：" + size + 10 +
                "musicPath：" + musicPath + 10;
    }
}
