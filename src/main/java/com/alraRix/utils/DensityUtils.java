package com.alraRix.utils;

import android.content.res.Resources;

import java.io.File;

import com.alraRix.BaseApplication;

/**
 * Pixel sizes, file checks and a simple background run.
 */
public class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * doInBackground on a worker thread, then onPostExecute on the main thread.
     */
    public static void runInBackground(final BackgroundTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.doInBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute();
                    }
                });
            }
        }).start();
    }

    public static abstract class BackgroundTask {
        public abstract void doInBackground();

        public void onPostExecute() {
        }
    }
}
