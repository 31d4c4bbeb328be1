/*
 * Builds the keys from the ids: "WATCHED_" plus the video id for the flag, and "WATCHED_SCORE_"
 * plus the playlist id for the count.
 */
package com.fendaria.hocQuaVideos;

import com.alraRix.utils.Prefs;

/**
 * Which videos were played, kept in Prefs: a flag per video and, per playlist, how many of its
 * videos were played.
 */
public class WatchTracker {

    public static boolean isWatched(String videoId) {
        return Prefs.getBoolean("WATCHED_" + videoId, false);
    }

    public static int getScore(String playlistId) {
        return Prefs.getInt("WATCHED_SCORE_" + playlistId, 0);
    }

    /**
     * A video counts once for its playlist, however often it is played.
     */
    public static void setWatched(VideoObj video) {
        if (isWatched(video.videoId)) {
            return;
        }
        Prefs.putBoolean("WATCHED_" + video.videoId, true);
        // Example: a playlist at 3 goes to 4 on the first play of a new video; a replay of that
        // video returns above and leaves the count at 4.
        Prefs.putInt("WATCHED_SCORE_" + video.playlistId, getScore(video.playlistId) + 1);
    }
}
