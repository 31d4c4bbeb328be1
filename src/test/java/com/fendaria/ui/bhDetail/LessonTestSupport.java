package com.fendaria.ui.bhDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.home.HomeActivity;
import com.fendaria.listBaiHoc.ListBaiHocFragment;
import com.fendaria.tieng.anh.phat.am.R;
import com.norvoLio.ui.adapter.ItemListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Opens lessons the way the app does: from the launcher's home list, by the intent its row click
 * starts. Background loads run on real threads, so waits poll the main looper.
 */
final class LessonTestSupport {
    static final String LESSON_PARTS = "Bài 1: Nguyên âm /iː/ và /ɪ/";
    static final String LESSON_PRACTICE = "Bài 2: Âm /æ/ và /e/";

    private LessonTestSupport() {
    }

    /** Every media file "exists" for Robolectric's MediaPlayer: one minute long, prepared at once. */
    static void acceptAllMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            settle();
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

    /** Starts the launcher activity from the manifest's MAIN/LAUNCHER intent, as Android would. */
    static HomeActivity home() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo found = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setComponent(new ComponentName(context.getPackageName(), found.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(HomeActivity.class.getName(), found.activityInfo.name);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        settle();
        return home;
    }

    static RecyclerView homeList(HomeActivity home) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the home's lesson list", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof ListBaiHocFragment && f.getView() != null) {
                    found[0] = find(f.getView(), RecyclerView.class);
                }
            }
            return found[0] != null && found[0].getAdapter() != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    /** Clicks the lesson's row on the home and starts the activity the click asked for. */
    static ActivityBaiHocDetail openLesson(HomeActivity home, String title) {
        View row = rowWithText(homeList(home), title);
        assertNotNull("home row " + title, row);
        row.performClick();
        settle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the row starts the lesson", intent);
        assertEquals(ActivityBaiHocDetail.class.getName(), intent.getComponent().getClassName());
        ActivityBaiHocDetail lesson = Robolectric.buildActivity(ActivityBaiHocDetail.class, intent).setup().get();
        contentList(lesson);
        return lesson;
    }

    /** The list of the fragment shown in the activity's layoutContent, once loaded. */
    static RecyclerView contentList(FragmentActivity activity) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the lesson's list", () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
            if (f != null && f.getView() != null) {
                found[0] = find(f.getView(), RecyclerView.class);
            }
            return found[0] != null && found[0].getAdapter() != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    static <T> T item(RecyclerView list, int position) {
        return (T) ((ItemListAdapter<?>) list.getAdapter()).getItemOrNull(position);
    }

    /** The laid-out row showing the first item the predicate accepts. */
    static View rowOf(RecyclerView list, Predicate<Object> which) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int position = list.getChildAdapterPosition(child);
            if (position >= 0 && which.test(item(list, position))) {
                return child;
            }
        }
        return null;
    }

    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
