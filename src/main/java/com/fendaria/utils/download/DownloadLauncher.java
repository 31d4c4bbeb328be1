/*
 * Starts a lesson download from the UI. It checks the download service's queue and its saved
 * "downloaded" flags, asks before repeating a finished download, and charges 20 of the "GOLD"
 * preference for a new one. When a view is passed, it is treated as a group: its first child is
 * hidden and its second shown once a download is queued. All queue handling is left to
 * DownloadService.queueDownload.
 */
package com.fendaria.utils.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.tieng.anh.phat.am.R;
import com.alraRix.utils.Prefs;
import com.lantevel.ActivityLanteVel;

import generalUtils.ui.MyApplication;
import generalUtils.ui.dialogs.DialogHelper;

public class DownloadLauncher {
    public static void startDownload(final Activity activity, final int lessonId,
                                     final String dataName, final String dataPath, final View view) {
        // A lesson that is already queued or running is ignored silently, so repeated taps neither
        // charge gold nor open a dialog.
        if (isQueued(lessonId, dataName))
            return;

        // A re-download after confirmation costs no gold. Only the dialog's listener, attached to
        // the yes button, queues it.
        if (isDownloaded(lessonId, dataName)) {
            DialogHelper.showMessageDialogRes(activity, R.string.message_download_again, generalUtils.R.string.yes,
                    generalUtils.R.string.no,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (view != null) {
                                ((ViewGroup) view).getChildAt(0).setVisibility(View.GONE);
                                ((ViewGroup) view).getChildAt(1).setVisibility(View.VISIBLE);
                            }
                            DownloadService.queueDownload(lessonId, dataPath, dataName);
                        }
                    });
            return;
        }

        // Unset gold counts as 200. With 35 gold the check passes and 15 is stored; with 19 the
        // shortage dialog opens and nothing is charged.
        int gold = Prefs.getInt("GOLD", 200);
        if (gold < 20) {
            DialogHelper.showMessageDialog(activity, MyApplication.getAppContext()
                            .getString(R.string.message_download_gold_lack, gold),
                    MyApplication.getStringById(R.string.kiem_vang_ngay), MyApplication.getStringById(R.string.bo_qua),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityLanteVel.start(activity);
                        }
                    });
            return;
        }

        if (view != null) {
            ((ViewGroup) view).getChildAt(0).setVisibility(View.GONE);
            ((ViewGroup) view).getChildAt(1).setVisibility(View.VISIBLE);
        }

        // Gold is taken before the request is queued, on the main thread, before any download work
        // starts.
        Prefs.putInt("GOLD", gold - 20);

        DownloadService.queueDownload(lessonId, dataPath, dataName);
    }

    public static boolean isQueued(int id, String dataName) {
        return DownloadService.isQueued(id, dataName);
    }

    public static boolean isDownloaded(int id, String dataName) {
        return DownloadService.isDownloaded(id, dataName);
    }
}
