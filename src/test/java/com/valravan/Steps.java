/*
 * Shared steps for the UI tests: starting activities the way the system would, finding shown text,
 * tapping list rows and feeding words to the speech recognizer. Every activity started through
 * start, launch or next is kept in one static list of controllers, and closeAll destroys them in
 * reverse order. The list is static, so it lasts across tests until closeAll empties it.
 * waitForText polls through AppStart.waitFor and scrolls every RecyclerView a little after each
 * miss, so rows built only when scrolled into view can still be found. hear speaks through
 * whichever recognizer was created last.
 */
package com.valravan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.home.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Test steps shared by the speaking and communication tests: the user's taps and the host's answers, the
 * screens they open remembered for closeAll (the steps all tests share are com.fendaria.home.AppStart's).
 */
public final class Steps {
    private Steps() {
    }

    /** Starts the app as Android does: the activity the manifest marks MAIN/LAUNCHER, by its intent. */
    public static Activity launch() {
        return start(AppStart.launcherIntent());
    }

    /** Leaves every screen a test opened, last first, as Back does (their onDestroy releases the shared players). */
    public static void closeAll() {
        // Last started first, so each screen is destroyed before the one that opened it, as
        // pressing Back would do.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        // Without the clear, a later call would try to destroy the same controllers a second time.
        started.clear();
    }

    /** Starts the activity that {@code from} asked for last, with the intent it built. */
    public static <T extends Activity> T next(Activity from) {
        // The shadow hands out each started intent once, so a second call gets the next intent or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from);
        }
        return start(intent);
    }

    /**
     * Shared across every test in the JVM; only closeAll empties it.
     */
    private static final ArrayList<ActivityController<?>> started = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name its component: the activity class is loaded from that name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            // Runs the tasks the activity posted while starting, so its first screen is built
            // before it is returned.
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first shown TextView under root whose text contains {@code text}, or null. */
    public static TextView shownText(View root, String text) {
        // A hidden view ends the search of its whole subtree; since the search descends from the
        // root, a match only counts when every view above it is visible too.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on contained text, so a title also matches a longer label that includes it;
        // children are searched depth first, and the first match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until a shown TextView contains text and returns it. The condition only calls
     * scrollDown when the text is not yet found, and scrollDown always returns false, so every
     * miss scrolls the lists once before the next try. On timeout the error lists the texts that
     * were shown.
     */
    public static TextView waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        try {
            AppStart.waitFor("\"" + text + "\"", 0, () -> shownText(root, text) != null || scrollDown(root));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + AppStart.visibleTexts(root));
        }
        return shownText(root, text);
    }

    /** Scrolls each list under root a little further, as the user's thumb would; never ends the wait. */
    private static boolean scrollDown(View view) {
        // 200 px down per try. The search stops at a RecyclerView, so lists nested inside one are
        // not scrolled.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollBy(0, 200);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
        return false;
    }

    /** Taps the list row showing {@code text}. */
    public static void tapRow(Activity activity, String text) {
        AppStart.rowOf(waitForText(activity, text)).performClick();
        // Runs what the click posted, such as starting the next activity, before the caller goes
        // on.
        ShadowLooper.idleMainLooper();
    }

    /** The recognizer hears {@code words}. */
    public static void hear(String... words) {
        // A recognizer must already exist; the latest one is the app's current listener.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // Ready for speech comes before the results, as with a real recognizer.
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        // The words are the candidates in order; the app picks among them.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(recognizer).triggerOnResults(results);
        ShadowLooper.idleMainLooper();
    }
}
