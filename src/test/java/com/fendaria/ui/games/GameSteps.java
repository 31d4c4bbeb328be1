/*
 * Reaches the practice screens the way the app does. Each screen is built from the intent its
 * predecessor started, and its controller is kept in CONTROLLERS by instance. When a screen has
 * finished, its next lookup takes it through pause, stop and destroy. host must run first in every
 * test to empty that map and set clicks and media. nextIntent joins the two steps: it tears down a
 * finished source first, then hands off to AppStart's nextStarted. The lesson, gameList and
 * openGame chains all start from AppStart's launchHome.
 */
package com.fendaria.ui.games;

import static com.fendaria.home.AppStart.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * Reaches the practice screens the way the app does: the launcher's home, the lesson row, the
 * lesson's section buttons, then each screen by the intent the previous one started (the shared
 * steps are com.fendaria.home.AppStart's).
 */
public final class GameSteps {
    private GameSteps() {
    }

    /** Each test starts with no activity kept, clicks on, and media that play 1 s at once on Robolectric's MediaPlayer. */
    public static void host() {
        // The map is static and outlives a test, so controllers from an earlier test are dropped
        // here.
        CONTROLLERS.clear();
        enableButterKnifeClicks();
        mediaLasts(1000);
    }

    /** Starts the activity whose class the app asked for last from this one (other starts are skipped). */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = nextIntent(from, type);
        // setup runs create, start and resume; the controller is kept so the activity can be
        // destroyed once it finishes.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        // Lets work the new screen posts on start run before the caller reads it.
        advance(100);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** A finished activity goes through onPause/onStop/onDestroy, as on a device (games stop their music there). */
    private static void destroyIfFinished(Activity activity) {
        // The entry is removed, then put back if the activity still runs. A finished activity is
        // thus destroyed once and dropped, and a second lookup does nothing.
        ActivityController<?> controller = CONTROLLERS.remove(activity);
        if (controller != null && activity.isFinishing()) {
            controller.pause().stop().destroy();
        } else if (controller != null) {
            CONTROLLERS.put(activity, controller);
        }
    }

    /** The intent of the activity of this type that from started last, from finished first if it is. */
    public static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        // Tear-down comes first, so a finished game has stopped its music before the next screen
        // is read.
        destroyIfFinished(from);
        return nextStarted(from, type);
    }

    /** The shipped lesson with a vocabulary section and an exercise section, opened from the home. */
    public static ActivityBaiHocDetail lesson() {
        return openLesson(launchHome(), LESSON_PARTS);
    }

    /** The vocabulary section's game button, on the lesson screen. */
    public static ActivityListGame gameList() {
        return gameList(lesson());
    }

    /** The grouped lesson of the drawer's groups entry with this title (a group of one lesson opens it). */
    public static ActivityBaiHocDetail groupedLesson(String group) {
        HomeActivity home = launchHome();
        openDrawerEntry(home, home.getString(R.string.menu_groups));
        // Rows are filled later, so the row with the group's title is waited for before it is
        // tapped.
        waitForRow(home.findViewById(R.id.layoutContent), group).performClick();
        ActivityBaiHocDetail lesson = next(home, ActivityBaiHocDetail.class);
        contentList(lesson);
        return lesson;
    }

    public static ActivityListGame gameList(ActivityBaiHocDetail lesson) {
        // The game button is looked up only after waitFor sees it exist.
        waitFor("the game button", () -> lesson.findViewById(R.id.btnGame) != null);
        lesson.findViewById(R.id.btnGame).performClick();
        ActivityListGame list = next(lesson, ActivityListGame.class);
        // The list counts as ready once the LuyenNoi row's title is found.
        waitFor("the game list", () -> findText(list.getWindow().getDecorView(), list.getString(R.string.LuyenNoi)) != null);
        return list;
    }

    /** Taps the game list's row with this title and starts the activity it asks for. */
    public static <A extends Activity> A openGame(ActivityListGame list, int title, Class<A> type) {
        // rowOf turns the found title text into its row, which takes the click.
        rowOf(findText(find(list.getWindow().getDecorView(), RecyclerView.class), list.getString(title))).performClick();
        return next(list, type);
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
