/*
 * Shows a script as HTML above an audio player bar that starts playing the given file at once. The
 * static start method packs the audio path and the script into the intent, and onCreate builds the
 * layout in code from those two extras.
 */
package com.fendaria.utils.sound;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import generalUtils.ui.GeneralActivity;

public class ActivityPreviewScript extends GeneralActivity {

    /**
     * The extra keys FILE_PATH and DATA must match the ones onCreate reads back.
     */
    public static void start(Context activity, final String audioPath, final String script) {
        final Intent intent = new Intent(activity, ActivityPreviewScript.class);
        intent.putExtra("FILE_PATH", audioPath);
        intent.putExtra("DATA", script);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        String textScript = getIntent().getStringExtra("DATA");

        final WebView textScriptView = new WebView(this);
        // With zoom and the wide viewport turned off, the HTML is laid out to the screen width.
        textScriptView.getSettings().setUseWideViewPort(false);
        textScriptView.getSettings().setLoadWithOverviewMode(true);
        textScriptView.getSettings().setBuiltInZoomControls(false);
        textScriptView.getSettings().setSupportZoom(false);
        textScriptView.getSettings().setDefaultTextEncodingName("utf-8");
        // Returning true cancels every navigation, so links in the script do nothing and the page
        // never changes.
        textScriptView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // Loaded as the page itself, with its charset, so non-ASCII text shows correctly and '#' or
        // '%' in the script is plain text (loadData would read the page as URL-encoded).
        textScriptView.loadDataWithBaseURL(null, textScript, "text/html", "UTF-8", null);
        // Height 0 with weight 1 makes the web view fill all the space the player bar below leaves
        // free.
        layout.addView(textScriptView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1));

        final VPlayAudio audioView = new VPlayAudio(this);
        layout.addView(audioView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Called after the bar is added to the layout. Passing true asks for playback to start
        // straight away through the shared controller.
        audioView.setPlayAudio(getIntent().getStringExtra("FILE_PATH"), true);

        setContentView(layout);
    }
}
