/*
 * Drives a media controller from the Handler's looper using two message codes: 2 reads progress
 * and reschedules itself while the controller is showing and the user is not seeking, and 1 hides
 * the controller. The controller is held weakly, so messages that arrive after it is collected are
 * dropped.
 */
package com.fendaria.ui.views.videoView.mediaControler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MediaControlHandler extends Handler {
    private final WeakReference<MediaControlerBase> controllerRef;

    public MediaControlHandler(MediaControlerBase owner) {
        controllerRef = new WeakReference<>(owner);
    }

    private long lastPosition;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (controllerRef == null || controllerRef.get() == null)
            return;

        switch (msg.what) {
            case 2:
                lastPosition = controllerRef.get().updateProgress();
                if (!controllerRef.get().isUserSeeking && controllerRef.get().isShowing) {
                    // The delay aligns the next tick with the next multiple of 1000; for example,
                    // a value of 2300 from updateProgress gives 1000 - 300 = 700 ms.
                    sendMessageDelayed(obtainMessage(2), 1000 - (lastPosition % 1000));
                    controllerRef.get().refresh();
                }
                break;
            case 1:
                controllerRef.get().hide();
                break;
        }
    }
}
