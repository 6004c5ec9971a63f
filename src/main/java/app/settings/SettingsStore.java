/*
 * Declares a store for playback settings. It has setters for volume, speed, mute, looping,
 * position, shuffle, repeat mode, start and end times and track info. It also has readers for
 * index, bpm, player, duration and position, plus JSON export, reset and an enabled flag.
 */
package app.settings;

import org.json.JSONObject;

import adremote.Player;

public interface SettingsStore {

    long getStartTime();

    JSONObject toJson();

    boolean isEnabled();

    void reset();

    void setVolume(int volume);

    void setSpeed(int speed);

    void setMuted(boolean muted);

    void setLooping(boolean looping);

    void setPosition(long position);

    void setShuffle(boolean shuffle);

    void setRepeatMode(int mode);

    void setStartTime(long time);

    void setEndTime(long time);

    void setTrackInfo(String fileTrackName, String label, boolean enabled);

    int getCurrentIndex();

    int getBpm();

    Player getPlayer();

    long getDuration();

    long getCurrentPosition();
}
