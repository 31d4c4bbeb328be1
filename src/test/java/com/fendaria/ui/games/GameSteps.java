package com.fendaria.ui.games;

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
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Reaches the practice screens the way the app does: the launcher's home, the lesson row, the
 * lesson's section buttons, then each screen by the intent the previous one started.
 */
public final class GameSteps {
    public static final String LESSON = "Bài 1: Nguyên âm /iː/ và /ɪ/";

    private GameSteps() {
    }

    /** Media play at once on Robolectric's MediaPlayer. */
    public static void host() {
        CONTROLLERS.clear();
        // ButterKnife takes one click per frame through a static flag that a posted runnable sets
        // back; a test that ends right after a click would leave it off for the next test.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Runs the main looper ahead by ms of clock time. */
    public static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            advance(50);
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

    /** Starts the activity whose class the app asked for last from this one (other starts are skipped). */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = nextIntent(from, type);
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        advance(100);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** A finished activity goes through onPause/onStop/onDestroy, as on a device (games stop their music there). */
    private static void destroyIfFinished(Activity activity) {
        ActivityController<?> controller = CONTROLLERS.remove(activity);
        if (controller != null && activity.isFinishing()) {
            controller.pause().stop().destroy();
        } else if (controller != null) {
            CONTROLLERS.put(activity, controller);
        }
    }

    public static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        destroyIfFinished(from);
        Intent intent;
        List<String> others = new ArrayList<>();
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            others.add(String.valueOf(intent));
        }
        fail(from.getClass().getSimpleName() + " started no " + type.getSimpleName() + " but " + others);
        return null;
    }

    public static HomeActivity home() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo found = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setComponent(new ComponentName(context.getPackageName(), found.activityInfo.name));
        assertEquals(HomeActivity.class.getName(), found.activityInfo.name);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        advance(100);
        return home;
    }

    /** The shipped lesson with a vocabulary section and an exercise section, opened from the home. */
    public static ActivityBaiHocDetail lesson() {
        HomeActivity home = home();
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the home's lessons", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof ListBaiHocFragment && f.getView() != null) {
                    list[0] = find(f.getView(), RecyclerView.class).get(0);
                }
            }
            return list[0] != null && findText(list[0], LESSON) != null;
        });
        rowOf(findText(list[0], LESSON), list[0]).performClick();
        ActivityBaiHocDetail lesson = next(home, ActivityBaiHocDetail.class);
        contentList(lesson);
        return lesson;
    }

    /** The vocabulary section's game button, on the lesson screen. */
    public static ActivityListGame gameList() {
        ActivityBaiHocDetail lesson = lesson();
        waitFor("the game button", () -> lesson.findViewById(R.id.btnGame) != null);
        lesson.findViewById(R.id.btnGame).performClick();
        ActivityListGame list = next(lesson, ActivityListGame.class);
        waitFor("the game list", () -> findText(list.getWindow().getDecorView(), list.getString(R.string.LuyenNoi)) != null);
        return list;
    }

    /** Taps the game list's row with this title and starts the activity it asks for. */
    public static <A extends Activity> A openGame(ActivityListGame list, int title, Class<A> type) {
        View root = list.getWindow().getDecorView();
        rowOf(findText(root, list.getString(title)), find(root, RecyclerView.class).get(0)).performClick();
        return next(list, type);
    }

    public static RecyclerView contentList(FragmentActivity activity) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the screen's list", () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
            if (f != null && f.getView() != null && !find(f.getView(), RecyclerView.class).isEmpty()) {
                found[0] = find(f.getView(), RecyclerView.class).get(0);
            }
            return found[0] != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    /** The direct child of the list that holds the view. */
    public static View rowOf(View view, RecyclerView list) {
        assertNotNull(view);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static TextView findText(View view, String text) {
        for (TextView tv : find(view, TextView.class)) {
            if (tv.getText().toString().equals(text)) {
                return tv;
            }
        }
        return null;
    }

    public static <V> List<V> find(View view, Class<V> type) {
        List<V> found = new ArrayList<>();
        collect(view, type, found);
        return found;
    }

    private static <V> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
