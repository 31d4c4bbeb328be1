/*
 * Builds a video's default thumbnail URL; the media.server property overrides the host.
 */
package generalUtils.helpers;

public class YoutubeUtils {



    public static String getYoutubeThumbnailUrl(String youtubeId) {
        return System.getProperty("media.server", "http://img.youtube.com") + "/vi/" + youtubeId + "/default.jpg";
    }

}
