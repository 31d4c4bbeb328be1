/*
 * Listens for speech in US English, scores each candidate transcript against a target phrase and
 * passes the best to a ResultCallback. Starting goes through a permission check or dialog, then
 * beginRecognition, which shows an install prompt when recognition is unavailable. Results and
 * errors arrive through the RecognitionListener methods; when the callback returns false,
 * restartRecognizer mutes the music stream and rebuilds the recognizer after 100 ms, with a
 * one-second watchdog (run) repeating that until the recognizer is ready. stop cancels pending
 * restarts, restores the volume and destroys the recognizer.
 */
package com.valravan.recording;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alraRix.BaseApplication;
import com.alraRix.permission.PermissionHelper;
import com.alraRix.utils.Logger;
import com.valravan.R;

import java.util.ArrayList;
import java.util.Locale;

public class SpeechRecognizerHelper implements RecognitionListener, Runnable {
    private SpeechRecognizer recognizer;
    private Intent intent;
    /**
     * True while this instance has silenced the music stream; it keeps savedVolume from being
     * overwritten with the muted level 0.
     */
    private boolean muted;
    /**
     * Music stream volume read just before muting, put back by unmuteAudio.
     */
    private int savedVolume;

    /**
     * Raised when recognition begins and lowered by stop, an accepted result, or an error that
     * ends listening; a restart leaves it raised.
     */
    public boolean listening;

    /**
     * onResult receives the best transcript with its score from 0 to 100, an empty string with 0
     * when no candidates came back, or null with 0 on an error; returning false asks for another
     * attempt, always honored for results and for errors only where a retry is allowed.
     */
    public interface ResultCallback{
        boolean onResult(String result, int matchScore);
        /**
         * Called on every readiness of the recognizer, including after each restart.
         */
        void onReady();
    }

    /**
     * Same as startListeningWithCallback with no action after the start.
     */
    public void startListening(final Context context, final ResultCallback _callback, final String _targetPhrase){
        startListeningWithCallback(context, _callback, _targetPhrase, null);
    }

    /**
     * _onListening runs only if recognition actually started, not when the install prompt
     * was shown instead.
     */
    public void startListeningWithCallback(final Context context, final ResultCallback _callback, final String _targetPhrase, final Runnable _onListening){
        // A null context returns at once, since the dialogs and the intent setup both need it.
        if (context == null)
            return;
        final Runnable startRecognition = new Runnable() {
            @Override
            public void run() {
                if (beginRecognition(context, _callback, _targetPhrase))
                    if (_onListening != null)
                        _onListening.run();
            }
        };

        boolean granted = PermissionHelper.isPermissionGranted(Manifest.permission.RECORD_AUDIO);
        if (granted) {
            startRecognition.run();
            return;
        }
        new MaterialDialog.Builder(context)
                .title(R.string.enable_permission_audio)
                .content(R.string.enable_permission_audio_mesg)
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
                                // A denial under one second after the tap is treated as given by
                                // the system without a prompt, so app settings open; 250 ms opens
                                // settings, 4000 ms shows the notice.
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

                        PermissionHelper.requestPermissionFromContext(context, Manifest.permission.RECORD_AUDIO, null, startRecognition, permissionDenied);
                    }
                }).show();
    }

    /**
     * Returns false when recognition is available; otherwise shows a dialog offering install
     * support and returns true so the caller does not start. Its install button leads to a second
     * dialog whose OK opens the store page of the package named in the code, first through the
     * market scheme and, when no app handles that, through the web address.
     */
    private static boolean showInstallPrompt(final Context context) {
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            return false;
        } else {
            // voice is not available.
            new MaterialDialog.Builder(context)
                .content(R.string.not_support_speech_err_msg)
                .negativeText(R.string.close_x)
                .positiveText(R.string.Install_speech_input_support)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        new MaterialDialog.Builder(context)
                            .content(R.string.open_google_voice_messg)
                            .positiveText("OK")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    try {
                                        // Explicit request for a specific app
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")));
                                    } catch (ActivityNotFoundException anfe) {
                                        // Implicit request without need of market app
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox")));
                                    }

                                }
                            }).show();

                    }
                }).show();

            return true;
        }
    }

    /**
     * Created with no argument, the handler posts to the Looper of the thread that builds this
     * object, so instances must be built on a thread with a Looper; every restart and watchdog
     * runs there.
     */
    private Handler handler = new Handler();

    /**
     * When false, audio, client, network, server and timeout errors end listening; no-match and
     * busy errors always retry, and a permission error never does.
     */
    public boolean retryOnError = false;

    /**
     * Callback and target of the current session, read by onResults and handleError; stop clears
     * the callback.
     */
    private ResultCallback callback;
    private String targetPhrase;

    private boolean beginRecognition(Context context, final ResultCallback _callback, String _targetPhrase) {
        if (showInstallPrompt(context))
            return false;
        listening = true;
        // The intent is built once and reused by every later start and by restartTask.
        if (intent == null) {
            intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toString());
        }
        // Clearing the previous transcript keeps multi-part merging within one session.
        lastResult = null;
        if (recognizer == null) {
            // The recognizer is bound to the application context and reports to this object.
            recognizer = SpeechRecognizer.createSpeechRecognizer(BaseApplication.getAppContext());
            recognizer.setRecognitionListener(this);
        }
        callback = _callback;
        targetPhrase = _targetPhrase;
        recognizer.startListening(intent);
        return true;
    }

    /**
     * The music stream is muted while the recognizer is torn down and rebuilt 100 ms later;
     * onReadyForSpeech, or an error that ends listening, unmutes it.
     */
    private void restartRecognizer() {
        try {
            muteAudio();
            if (recognizer != null) {
                // The old recognizer is fully torn down so the delayed task starts a fresh
                // instance.
                recognizer.stopListening();
                recognizer.cancel();
                recognizer.destroy();
            }
            recognizer = null;

            // Removing first keeps only one restart pending when errors arrive in quick
            // succession.
            handler.removeCallbacks(restartTask);
            handler.postDelayed(restartTask, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            Logger.log("startAgaint: mSpeechRecognizer is null = " + (recognizer == null));

            try {
                // Does nothing when already muted, so the saved volume stays the one from before
                // the first mute.
                muteAudio();

                if (recognizer == null) {
                    recognizer = SpeechRecognizer.createSpeechRecognizer(BaseApplication.getAppContext());
                    recognizer.setRecognitionListener(SpeechRecognizerHelper.this);
                } else {
                    // Reached when a recognizer was created during the 100 ms delay, for example
                    // by beginRecognition; it is stopped before listening starts again.
                    recognizer.stopListening();
                }
                recognizer.startListening(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Watchdog: if onReadyForSpeech has not arrived within 1000 ms, run() restarts again.
            // This repeats until the recognizer is ready, an error ends listening or stop() is
            // called.
            handler.removeCallbacks(SpeechRecognizerHelper.this);
            handler.postDelayed(SpeechRecognizerHelper.this, 1000);
        }
    };

    @Override
    public void onReadyForSpeech(Bundle params) {
        Logger.log("onReadyForSpeech");
        // Readiness cancels the watchdog so no further restart is forced.
        handler.removeCallbacks(this);
        unmuteAudio();
        callback.onReady();
    }

    /**
     * Removing both runnables ends the restart loop; with the callback cleared, a late error only
     * ends listening and shows its toast.
     */
    public void stop() {
        try {
            listening = false;
            handler.removeCallbacks(this);
            handler.removeCallbacks(restartTask);
            unmuteAudio();
            callback = null;
            if (recognizer != null) {
                recognizer.destroy();
                recognizer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int error) {
        // Codes not listed here change nothing: no callback, no restart, and listening stays as it
        // was.
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO: {
                handleError(error, "ERROR_AUDIO", retryOnError);
                break;
            }
            case SpeechRecognizer.ERROR_CLIENT: {
                handleError(error, "ERROR_CLIENT", retryOnError);
                break;
            }
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS: {
                handleError(error, "ERROR_INSUFFICIENT_PERMISSIONS", false);
                break;
            }
            case SpeechRecognizer.ERROR_NETWORK: {
                handleError(error, "ERROR_NETWORK", retryOnError);
                return;
            }
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT: {
                handleError(error, "ERROR_NETWORK_TIMEOUT", retryOnError);
                break;
            }
            case SpeechRecognizer.ERROR_NO_MATCH: {
                handleError(error, "ERROR_NO_MATCH", true);
                break;
            }
            case SpeechRecognizer.ERROR_SERVER: {
                handleError(error, "ERROR_SERVER", retryOnError);
                break;
            }
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT: {
                handleError(error, "ERROR_SPEECH_TIMEOUT", retryOnError);
                break;
            }
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: {
                // The busy recognizer is discarded first, so a retry builds a new instance; if
                // listening ends instead, the next beginRecognition creates one.
                try {
                    recognizer.cancel();
                    recognizer.destroy();
                    recognizer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handleError(error, "recogniser busy", true);
                break;
            }
        }
    }

    private void handleError(int error, String msg, boolean retry) {
        Logger.log("Error: " + error + " - " + msg);
        if (callback != null) {
            // When retry is allowed and the callback returns false, recognition restarts silently.
            // In every other case listening ends (no watchdog restart, sound back on) and a toast
            // shows the error.
            boolean handled = callback.onResult(null, 0);
            // With retryOnError false, ERROR_NETWORK ends listening even when onResult returns
            // false, while ERROR_NO_MATCH with false restarts.
            if (retry && !handled) {
                restartRecognizer();
                return;
            }
        }
        listening = false;
        handler.removeCallbacks(this);
        unmuteAudio();
        Toast.makeText(BaseApplication.getAppContext(),
                "Error: " + msg + " - Error Code: " + error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        boolean handled = false;
        // With no candidates the callback gets an empty string and 0, and its answer decides
        // between restart and finish as for any result.
        if (matches == null || matches.size() == 0) {
            handled = callback.onResult("", 0);
        } else {
            String result = null;
            int bestScore = -1;
            // The highest score wins, and because the comparison is strict a tie keeps the earlier
            // candidate; starting at -1 lets a candidate scoring 0 still be taken. For target
            // "good morning", "good evening" (50) then "good morning" (100) picks the second.
            for (String match : matches) {
                Logger.log("google match: " + match);
                int score = matchScore(match, targetPhrase);
                if (score > bestScore) {
                    bestScore = score;
                    result = match;
                }
            }
            Logger.log("bestMatch: " + result);
            // collect multi part result
            if (lastResult != null) {
                // Multi-part phrase: if the target starts with the previous result, this result is
                // appended and rescored, and kept when it scores higher. Target "good morning
                // everyone", last "good morning", now "everyone" gives "good morning everyone",
                // scoring 100; the whole phrase said again stays as it was heard.
                if (normalize(targetPhrase).startsWith(normalize(lastResult))) {
                    String merged = lastResult + " " + result;
                    if (matchScore(merged, targetPhrase) > bestScore) {
                        result = merged;
                        bestScore = matchScore(merged, targetPhrase);
                    }
                }
            }
            // Stored so the first result after a restart can be merged with it.
            lastResult = result;

            handled = callback.onResult(result, bestScore);
        }

        // false restarts recognition with listening still set; true ends the session without a
        // restart.
        if (!handled)
            restartRecognizer();
        else
            listening = false;
    }

    private String lastResult;

    /**
     * Lowercases, strips commas, periods, question marks, hyphens, underscores and slashes, and
     * trims; apostrophes and other marks stay. "Good-Morning, Sam." becomes "goodmorning sam".
     */
    private static String normalize(String str) {
        if (str == null)
            return null;
        str = str.toLowerCase().replace(",", "").replace(".", "")
                .replace("?", "").replace("-", "").replace("_", "").replace("/", "")
                .trim();
        return str;
    }

    /**
     * Returns 0 to 100, and 0 when either side is empty. A target without spaces goes to
     * charScore; otherwise words are compared position by position and matches are scaled by the
     * longer word count, with no alignment: "good evening" against "good morning" scores 1*100/2 =
     * 50, while "the good morning" scores 0 because each word sits one place off.
     */
    private static int matchScore(String aSpoken, String aExpected) {
        if (TextUtils.isEmpty(aSpoken) || TextUtils.isEmpty(aExpected))
            return 0;
        aSpoken = normalize(aSpoken);
        aExpected = normalize(aExpected);
        if (!aExpected.contains(" ")) {
            // single word only, check for nearest character
            return charScore(aSpoken, aExpected);
        }
        ArrayList<String> wordsSpoken = tokenize(aSpoken.split(" "));
        ArrayList<String> wordsExpected = tokenize(aExpected
                .split(" "));

        int score = 0;
        for (int i = 0; i < wordsExpected.size() && i < wordsSpoken.size(); ++i) {
            if (wordsSpoken.get(i).equals(wordsExpected.get(i)))
                score++;
        }

        int max = Math.max(wordsExpected.size(), wordsSpoken.size());
        score = score * 100 / max;

        return score;
    }

    /**
     * Same positional scheme per character, with integer division: "cap" against "cat" matches 2
     * of 3, giving 200/3 = 66.
     */
    private static int charScore(String aSpoken, String aExpected) {
        char[] arSpoken = aSpoken.toCharArray();
        char[] arExpected = aExpected.toCharArray();
        int score = 0;
        for (int i = 0; i < arExpected.length && i < arSpoken.length; ++i) {
            if (arExpected[i] == arSpoken[i])
                score++;
        }
        int max = Math.max(arExpected.length, arSpoken.length);
        score = score * 100 / max;
        return score;
    }

    /**
     * Normalizes each piece and drops empty ones, so doubled spaces or lone punctuation add no
     * words: "good  morning" splits into three pieces but yields two words.
     */
    private static ArrayList<String> tokenize(String[] words) {
        if (words == null)
            return null;
        ArrayList<String> list = new ArrayList<String>();
        for (String word : words) {
            String normal = normalize(word);
            if (normal.length() > 0)
                list.add(normal);
        }
        return list;
    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    /**
     * Posted by restartTask one second ahead; if onReadyForSpeech has not removed it by then,
     * another restart begins, and that restart posts the next watchdog.
     */
    @Override
    public void run() {
        restartRecognizer();
    }

    private void muteAudio() {
        if (this.muted)
            return;

        Logger.log("mute");
        AudioManager audioManager = (AudioManager) BaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);

        // The volume is saved before being set to 0 so unmuteAudio can put it back;
        // FLAG_PLAY_SOUND plays the system volume-change sound.
        savedVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                AudioManager.FLAG_PLAY_SOUND);
        muted = true;
    }

    private void unmuteAudio() {
        if (!muted)
            return;
        // The flag is cleared first so repeated calls restore the volume only once.
        muted = false;
        Logger.log("unmute");

        AudioManager audioManager = (AudioManager) BaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                savedVolume, AudioManager.FLAG_PLAY_SOUND);
    }
}
