/*
 * Static helpers for three jobs. One downloads a named resource file into the cache base
 * directory, one shows a view with the slide_in_bottom animation, and one supplies a single
 * Universal Image Loader display configuration. Exceptions from the download reach the caller. The
 * image options cache in memory and on disk, show the same drawable while loading and on failure,
 * and draw bitmaps with corners rounded by dpToPx(4.0F).
 */
package com.fendaria.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.payment.R;

import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.NetworkUtils;
import generalUtils.storage.CacheDirs;
import generalUtils.ui.MyApplication;

public class ResourceHelper {

    public static void downloadResource(String fileName) throws Exception {
        // A null or empty name returns without downloading.
        if (TextUtils.isEmpty(fileName))
            return;

        // The server base comes from the media.server system property, with a fallback value. The
        // file name is appended as given, so a.mp3 maps to the base plus /data/resource/a.mp3 and
        // is saved as a.mp3 under the cache base path.
        final String downloadURL = System.getProperty("media.server", "http://resources.example") + "/data/resource/" + fileName;
        final String saveLocation = CacheDirs.getBasePath() + fileName;
        NetworkUtils.downloadFileFromUrl(downloadURL, saveLocation);
    }

    public static void showWithSlideIn(View view) {
        Animation animSlideUp;
        // Clearing any running animation first lets the slide start from its beginning.
        view.clearAnimation();
        animSlideUp = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_in_bottom);
        view.startAnimation(animSlideUp);
        view.setVisibility(View.VISIBLE);
    }

    private static DisplayImageOptions imageOptions;

    public static DisplayImageOptions getDisplayOptions() {
        // Built on the first call; later calls return the same instance.
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(com.fendaria.tieng.anh.phat.am.R.drawable.orca_photo_downloading)
                    .showImageOnFail(com.fendaria.tieng.anh.phat.am.R.drawable.orca_photo_downloading)
                    .displayer(new RoundedBitmapDisplayer(AndroidUtils.dpToPx(4.0F))).build();
        }
        return imageOptions;
    }
}
