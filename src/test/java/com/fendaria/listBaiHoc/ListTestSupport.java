package com.fendaria.listBaiHoc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.home.AppStart;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits and look-ups for the lesson-list tests. Lists load on real background threads, so waits
 * poll the main looper.
 */
public final class ListTestSupport {
    public static final String LESSON_PARTS = "Bài 1: Nguyên âm /iː/ và /ɪ/";
    public static final String LESSON_PRACTICE = "Bài 2: Âm /æ/ và /e/";
    public static final String LESSON_SENTENCES = "Bài 3: Luyện nói câu ngắn";

    private ListTestSupport() {
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The first RecyclerView under root, or null. */
    public static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of list that shows text, or null. */
    public static View findRow(RecyclerView list, String text) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppStart.visibleTexts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Waits until a list under root shows a row with text, and returns that row. */
    public static View waitForRow(View root, String text) {
        View[] row = new View[1];
        waitFor("a row showing " + text, () -> (row[0] = findRow(findList(root), text)) != null);
        return row[0];
    }

    /** The next activity started from activity whose class is type (earlier ones, e.g. the splash, are passed over). */
    public static Intent nextStarted(Activity activity, Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }
}
