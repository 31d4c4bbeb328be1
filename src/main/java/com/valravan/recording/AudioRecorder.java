/*
 * Records microphone audio to a 3GP file with AMR-NB encoding, asking for the RECORD_AUDIO
 * permission first when needed. startRecordingWithPermission starts at once if the permission is
 * held; otherwise it shows an explanation dialog whose button launches the system request, with
 * recording on grant and either app settings or a notice dialog on denial. startRecording builds
 * and starts the MediaRecorder, stopRecording stops and releases it, and the recording flag ties
 * the two together.
 */
package com.valravan.recording;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alraRix.permission.PermissionHelper;
import com.valravan.R;

public class AudioRecorder {
    private boolean recording;
    private MediaRecorder recorder = null;
    /**
     * Path of the latest recording attempt, set even when the start fails.
     */
    public String outputPath;

    public void startRecordingWithPermission(final Context context, final String outputPath, final Runnable _onRecording){
        boolean granted = PermissionHelper.isPermissionGranted(Manifest.permission.RECORD_AUDIO);
        // Without a context no dialog can be shown, so a missing permission ends here; a null
        // context with the permission held still records.
        if (context == null && !granted)
            return;


        final Runnable startRecorder = new Runnable() {
            @Override
            public void run() {
                // _onRecording runs only after the recorder actually started.
                if (startRecording(outputPath)) {
                    if (_onRecording != null)
                        _onRecording.run();
                }
            }
        };

        granted = PermissionHelper.isPermissionGranted(Manifest.permission.RECORD_AUDIO);
        if (granted) {
            startRecorder.run();
            return;
        }
        new MaterialDialog.Builder(context)
                .title(R.string.enable_permission_audio)
                .content(R.string.enable_permission_audio_ghi_am)
                .cancelable(false)
                .positiveText(R.string.enable_permission_audio)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        final long permissionClickedTime = System.currentTimeMillis();
                        Runnable permissionDenied = new Runnable() {
                            @Override
                            public void run() {
                                long msSincePermissionClick = System.currentTimeMillis() - permissionClickedTime;
                                // A denial under one second after the tap is taken as one the
                                // system gave without showing its prompt, so app settings open: a
                                // denial at 300 ms opens settings, one at 3000 ms shows the notice
                                // dialog.
                                boolean permissionMaybePersistantlyDenied = msSincePermissionClick < 1000;
                                if (permissionMaybePersistantlyDenied) {
                                    PermissionHelper.openAppSettings(context);
                                }
                                else {
                                    new MaterialDialog.Builder(context)
                                            .content(R.string.permission_denied_audio)
                                            .cancelable(false)
                                            .negativeText(R.string.close_x)
                                            .show();
                                }
                            }
                        };

                        PermissionHelper.requestPermissionFromContext(context, Manifest.permission.RECORD_AUDIO, null, startRecorder, permissionDenied);
                    }
                }).show();
    }

    private boolean startRecording(String outputPath) {
        try {
            // The flag is raised before setup so the catch's stopRecording releases a partly built
            // recorder.
            recording = true;
            this.outputPath = outputPath;
            recorder = new MediaRecorder();

            // MediaRecorder needs this order: source, then format, then output file and encoder,
            // all before prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setOutputFile(outputPath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception _ex){
            _ex.printStackTrace();
            stopRecording();
        }
        return false;
    }

    public boolean stopRecording() {
        if (!recording)
            return false;
        try {
            recording = false;
            try {
                // stop throws a RuntimeException when no audio was captured, such as right after
                // start; catching it lets release still run.
                recorder.stop();
            } catch (RuntimeException e){
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isRecording() {
        return recording;
    }

}
