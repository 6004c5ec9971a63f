/*
 * Holds one track's metadata and formats it as labeled lines.
 */
package musicui;

import androidx.annotation.NonNull;

public class MusicInfo {

    public String fileName;
    public String title;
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
        // Duration is split with integer division: 125000 ms gives 2 minutes and 125 % 60 = 5
        // seconds.
        return "file name：" + fileName + "\n" +
                "music_title：" + title + "\n" +
                "duration：" + durationMs / 1000 / 60 + " \n" +
                "Minute " + durationMs / 1000 % 60 + " second\n" +
                "singer：" + artist + "\n" +
                "album：" + album + "\n" +
                "year：" + year + "\n" +
                "type：" + type + "\n" +
                "size：" + size + "\n" +
                "musicPath：" + musicPath + "\n";
    }
}
