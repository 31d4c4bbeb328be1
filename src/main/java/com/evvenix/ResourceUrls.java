/*
 * Builds local file paths and remote URLs for the app's media. resolveMediaUrl returns a name that
 * is already a URL unchanged, then looks for a copy in the audio cache folder, and otherwise falls
 * back to a URL on the host given by the media.server system property.
 */
package com.evvenix;

import android.text.TextUtils;

import com.alraRix.BaseApplication;
import com.alraRix.utils.DensityUtils;

public class ResourceUrls {
    public static String getFilesDirPath() {
        return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/";
    }


    /**
     * The ad server's answer for this app; the "media.server" setting gives its host, as for the
     * other media URLs.
     */
    public static String adBaseUrl() {
        return System.getProperty("media.server", "http://media.example") + "/ads_new/" + BaseApplication.getInstance().getPackageName();
    }



    /**
     * The path ends with a slash, so resolveMediaUrl can append a media name directly.
     */
    public static String getAudioCachePath() {
        return BaseApplication.getInstance().getCacheDir().getAbsolutePath() + "/tieng_anh/.audio/";
    }

    public static String resolveMediaUrl(String mediaName) {
        // A null or empty name gives null rather than a URL.
        if (TextUtils.isEmpty(mediaName)) return null;
        // Any name that starts with http, including https, is returned as it is.
        if (mediaName.startsWith("http")) return mediaName;
        String path = getAudioCachePath() + mediaName;
        if (DensityUtils.fileExists(path)) {
            return "file://" + path;
        }
        return buildResourceUrl(mediaName);
    }

    public static String buildResourceUrl(String mediaName) {
        // Names under toeic/ sit directly under the host. For example, toeic/a.mp3 becomes
        // <host>/toeic/a.mp3, while b.mp3 becomes <host>/data/resource/b.mp3.
        if (mediaName.startsWith("toeic/")) {
            return System.getProperty("media.server", "http://media.example") + "/" + mediaName;
        }
        return System.getProperty("media.server", "http://media.example") + "/data/resource/" + mediaName;
    }

}
