package com.fendaria.hocQuaVideos;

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
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ListRow;
import com.norvoLio.ui.adapter.ItemListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from the manifest's launcher intent and walks its screens by the intents their
 * clicks start. Lists load on real background threads, so waits poll the main looper.
 */
public final class VideoTestSupport {
    private VideoTestSupport() {
    }

    public static ActivityController<HomeActivity> launchHome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo found = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setComponent(new ComponentName(context.getPackageName(), found.activityInfo.name));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        settle();
        // the splash the home shows over itself on its first start
        shadowOf(home.get()).clearNextStartedActivities();
        return home;
    }

    /** Taps the home's drawer entry with this title, scrolled into view. */
    public static void openDrawerEntry(HomeActivity home, String title) {
        RecyclerView menu = home.findViewById(R.id.rvMenu);
        ItemListAdapter<?> entries = (ItemListAdapter<?>) menu.getAdapter();
        for (int i = 0; i < entries.getItemCount(); i++) {
            if (entries.getItem(i) instanceof ListRow && title.equals(((ListRow) entries.getItem(i)).title)) {
                menu.scrollToPosition(i);
                settle();
            }
        }
        View row = rowWithText(menu, title);
        assertNotNull("drawer entry " + title, row);
        row.performClick();
        settle();
    }

    /** Builds the activity that the last click of this activity asked for, from that very intent. */
    public static <A extends Activity> ActivityController<A> startNext(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        shadowOf(from).clearNextStartedActivities();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** The loaded list of the fragment in the activity's layoutContent. */
    public static RecyclerView contentList(FragmentActivity activity) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("a loaded list", () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
            found[0] = f == null || f.getView() == null ? null : find(f.getView(), RecyclerView.class);
            return found[0] != null && found[0].getAdapter() != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    /**
     * ButterKnife lets one click through and re-enables clicks by a message on the main looper; a
     * test that ended before that message ran (Robolectric drops it) leaves clicks off for the next.
     */
    public static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void settle() {
        ShadowLooper.idleMainLooper(Duration.ofMillis(100).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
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

    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static TextView findText(View view, String text) {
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

    public static <V> V find(View view, Class<V> type) {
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
}
