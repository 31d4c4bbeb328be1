/*
 * Speaks text aloud in US English through one lazily created TextToSpeech engine, flushing
 * anything queued. The first call, or the first after a failed init, creates the engine and speaks
 * its text from onInit once the engine is ready; later calls speak at once.
 */
package com.melvaTo;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.alraRix.BaseApplication;
import com.alraRix.utils.Logger;

import java.util.Locale;

public class TextSpeaker {
    private static TextToSpeech tts;
    // Set when init reports ERROR (also from inside the constructor), so the next call replaces
    // the failed engine.
    private static boolean initFailed;

    public static void speak(final String text){
        if (text == null)
            return;
        if (tts == null || initFailed){
            // A failed engine is shut down before being replaced.
            if (tts != null)
                tts.shutdown();
            initFailed = false;
            tts = new TextToSpeech(BaseApplication.getAppContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    Logger.log("TextToSpeech onInit status: " + status);
                    if(status != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.US);
                        speakText(text);
                    } else {
                        initFailed = true;
                    }
                }
            });
        } else {
            speakText(text);
        }
    }

    private static void speakText(String text){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }else{
            // API 21 and above take an utterance id; the text's hash serves, so equal texts share
            // an id.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
        }
    }
}
