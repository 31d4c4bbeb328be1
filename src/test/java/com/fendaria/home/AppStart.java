/*
 * Gathers the Robolectric steps that the app's tests import statically, plus one test of its own
 * that prints and screenshots the start screen. The launch helpers resolve the manifest's launcher
 * activity, build it through setup and run the main looper. The screen helpers then poll through
 * waitFor, which moves the looper clock and sleeps in real time so background loads can finish,
 * until a RecyclerView has rows. Row lookups see only laid-out children and their visible texts,
 * while findAll and findText also return hidden views. Started activities are read from
 * Robolectric's record of started intents, which startNext consumes and then clears.
 */
package com.fendaria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.speech.RecognitionService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.utils.Prefs;
import com.fendaria.listBaiHoc.ListBaiHocFragment;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.ui.objects.ListRow;
import com.norvoLio.ui.adapter.ItemListAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mediaserver.MediaServer;

/**
 * The host's part of starting the app (README: "Start"): Robolectric launches the activity that the manifest
 * marks MAIN/LAUNCHER by its intent, lets the main looper settle, prints the visible texts of the screen in
 * order and saves a screenshot to the path it prints.
 *
 * <p>Its static helpers are the steps the app's tests share: starting the app, letting the main looper and the
 * app's background loads run, finding views and rows, and following the screens the app starts. Background loads
 * run on real threads, so waits poll the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** Shipped lessons of the home's list. */
    public static final String LESSON_PARTS = "Bài 1: Nguyên âm /iː/ và /ɪ/";
    /**
     * The lesson titles are the exact texts the tests search rows for, so a title changed in the
     * shipped data breaks those lookups.
     */
    public static final String LESSON_PRACTICE = "Bài 2: Âm /æ/ và /e/";
    public static final String LESSON_SENTENCES = "Bài 3: Luyện nói câu ngắn";

    // ---- starting the app ---------------------------------------------------------------------

    /** The intent Android starts the app with: the activity the manifest marks MAIN/LAUNCHER, in a new task. */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The query is limited to the app's own package, and found.get(0) takes the first match,
        // which throws if the manifest declares no launcher activity.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        ComponentName component = new ComponentName(context.getPackageName(), found.get(0).activityInfo.name);
        // The component is set explicitly so that buildActivity and the class-name checks in
        // launch and homeController can read it from the intent.
        return intent.setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the launcher activity as Android would, from the manifest's MAIN/LAUNCHER intent. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = launcherIntent();
        // The activity class is loaded from the resolved name, so launch follows whatever the
        // manifest declares and throws ClassNotFoundException if that name has no class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible; the looper idle that
        // follows runs the tasks already due without moving the clock.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Starts the launcher activity, which must be the home, and lets it settle; the splash the home shows over
     * itself on its first start is taken off the started activities.
     */
    public static ActivityController<HomeActivity> homeController() {
        Intent intent = launcherIntent();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // settle lets the first 100 ms of posts run, and clearing the recorded starts then drops
        // the splash intent, so a later startNext reads only the intent of a click.
        settle();
        shadowOf(home.get()).clearNextStartedActivities();
        return home;
    }

    public static HomeActivity launchHome() {
        return homeController().get();
    }

    /** The ad server's answer (the promoted apps), asked when the app starts, has been stored. */
    public static void waitForPromotedApps() {
        // Polls with the default 100 ms step until the stored value is non-null, and fails the
        // test after the wait limit.
        waitFor("the ad server's promoted apps", () -> Prefs.getString("PREFER_APP", null) != null);
    }

    /** Every media file plays for ms on Robolectric's MediaPlayer, prepared at once. */
    public static void mediaLasts(int ms) {
        // MediaInfo(ms, 0) gives every data source a duration of ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** The microphone permission, and a speech recognition service on the device (or none). */
    public static void device(boolean micGranted, boolean recognizerInstalled) {
        Application app = RuntimeEnvironment.getApplication();
        if (micGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // Only adds a service; passing false after an earlier true in the same test leaves the
        // earlier service registered.
        if (recognizerInstalled) {
            ResolveInfo info = new ResolveInfo();
            info.serviceInfo = new ServiceInfo();
            info.serviceInfo.packageName = "com.google.android.googlequicksearchbox";
            info.serviceInfo.name = "com.google.android.voicesearch.serviceapi.GoogleRecognitionService";
            // The resolve info is registered for the RecognitionService interface intent, the
            // intent a lookup of recognition services resolves.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);
        }
    }

    /**
     * ButterKnife takes one click per frame through a static flag that a posted runnable sets back; a test
     * that ended right after a click (Robolectric drops the runnable) would leave clicks off for the next.
     */
    public static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the null target sets it for every listener.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once instead of leaving clicks silently blocked.
            throw new AssertionError(e);
        }
    }

    // ---- time ---------------------------------------------------------------------------------

    /** Runs the main looper ahead by ms of clock time (audio playback, delayed posts). */
    public static void advance(long ms) {
        // Moves the looper's clock by ms and runs every task that falls due on the way, in time
        // order.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    public static void settle() {
        advance(100);
    }

    /** Lets the main looper run 100 ms at a time, and the app's background threads, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 100, condition);
    }

    /** As {@link #waitFor(String, BooleanSupplier)}, the main looper's clock moving stepMs a time (0: not at all). */
    public static void waitFor(String what, long stepMs, BooleanSupplier condition) {
        // At most 1000 tries with a 10 ms real sleep each, so about 10 s of real time; with a 100
        // ms step that is up to 100 s of looper time. The condition is checked only after an
        // advance, so even one that already holds costs one step.
        for (int i = 0; i < 1000; i++) {
            advance(stepMs);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The looper alone does not run the app's real background threads; the sleep gives
                // them time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    // ---- views --------------------------------------------------------------------------------

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree. Only the view passed in and its
        // descendants are checked, never its ancestors.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and TextView subclasses such as Button count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The views of a type under a view (itself included), in layout order. */
    public static <V> List<V> findAll(View view, Class<V> type) {
        List<V> found = new ArrayList<>();
        collect(view, type, found);
        return found;
    }

    private static <V> void collect(View view, Class<V> type, List<V> found) {
        // No visibility check here, unlike visibleTexts, and the view passed in is included.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The first view of a type under a view, or null. */
    public static <V> V find(View view, Class<V> type) {
        List<V> found = findAll(view, type);
        // "First" means first in depth-first order, parents before their children.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first TextView under a view that shows exactly text, or null. */
    public static TextView findText(View view, String text) {
        for (TextView tv : findAll(view, TextView.class)) {
            // Matches the whole text exactly, not a part of it.
            if (tv.getText().toString().equals(text)) {
                return tv;
            }
        }
        return null;
    }

    /** The row of list (none: null) that shows text among its visible texts, or null. */
    public static View rowWithText(RecyclerView list, String text) {
        if (list == null) {
            return null;
        }
        // Only children currently laid out are searched, so a row scrolled out of view is not
        // found even though the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The text must be visible in the row, so a row whose matching text is hidden does not
            // count.
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the first list under root shows a row with text, and returns that row. */
    public static View waitForRow(View root, String text) {
        View[] row = new View[1];
        // The one-element array lets the lambda hand the row out. The list is looked up again on
        // each poll because the fragment may create it later.
        waitFor("a row showing " + text, () -> (row[0] = rowWithText(find(root, RecyclerView.class), text)) != null);
        return row[0];
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    public static View rowOf(View view) {
        assertNotNull(view);
        // Climbs the parents until one is a RecyclerView, so the view returned is that list's
        // direct child.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    // ---- the app's screens --------------------------------------------------------------------

    /** The home's lesson list, once its background load has shown the rows. */
    public static RecyclerView homeList(HomeActivity home) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the home's lesson list", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // All fragments are scanned, and the last matching fragment that has a view wins.
                if (f instanceof ListBaiHocFragment && f.getView() != null) {
                    found[0] = find(f.getView(), RecyclerView.class);
                }
            }
            // Ready only with an adapter set and at least one child laid out, so a list that stays
            // empty never passes and fails at the wait limit.
            return found[0] != null && found[0].getAdapter() != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    /** The loaded list of the fragment shown in the activity's layoutContent. */
    public static RecyclerView contentList(FragmentActivity activity) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the screen's list", () -> {
            // Only the fragment currently placed in layoutContent is read, so after a drawer tap
            // the new fragment's list is picked up once its transaction has run.
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
            if (f != null && f.getView() != null) {
                found[0] = find(f.getView(), RecyclerView.class);
            }
            return found[0] != null && found[0].getAdapter() != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    /** Taps the home's drawer entry with this title, scrolled into view. */
    public static void openDrawerEntry(Activity home, String title) {
        RecyclerView menu = home.findViewById(R.id.rvMenu);
        // The drawer's adapter must be an ItemListAdapter, or this cast fails.
        ItemListAdapter<?> entries = (ItemListAdapter<?>) menu.getAdapter();
        for (int i = 0; i < entries.getItemCount(); i++) {
            // Scrolling to the matching entry and settling makes the list lay out and bind that
            // row, which rowWithText needs because it sees only laid-out children.
            if (entries.getItem(i) instanceof ListRow && title.equals(((ListRow) entries.getItem(i)).title)) {
                menu.scrollToPosition(i);
                settle();
            }
        }
        View row = rowWithText(menu, title);
        assertNotNull("drawer entry " + title, row);
        row.performClick();
        // settle after the click lets the fragment transaction and the resulting load start.
        settle();
    }

    /** Clicks the lesson's row on the home and starts the lesson screen the click asked for, once loaded. */
    public static ActivityBaiHocDetail openLesson(HomeActivity home, String title) {
        View row = rowWithText(homeList(home), title);
        assertNotNull("home row " + title, row);
        row.performClick();
        settle();
        ActivityBaiHocDetail lesson = startNext(home, ActivityBaiHocDetail.class).get();
        // Blocks until the lesson screen's own list has rows, so callers receive a loaded screen.
        contentList(lesson);
        return lesson;
    }

    /**
     * The latest intent from which the app started an activity of this type (later starts of other types, e.g.
     * the splash, are passed over).
     */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent intent;
        List<String> others = new ArrayList<>();
        // Each call consumes one recorded start. Intents without a component or of another type
        // are kept only for the failure message.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            others.add(String.valueOf(intent));
        }
        // fail throws, so the return below is never reached.
        fail(from.getClass().getSimpleName() + " started no " + type.getSimpleName() + " but " + others);
        return null;
    }

    /** Builds the activity that the last click of this activity asked for, from that very intent. */
    public static <A extends Activity> ActivityController<A> startNext(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started from " + from.getClass().getSimpleName(), intent);
        // Only the first recorded start is used; clearing the rest means a later call sees only
        // starts made after this one.
        shadowOf(from).clearNextStartedActivities();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        // Built from the very intent that was started, so the extras the app put in reach the new
        // activity.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /**
     * JUnit runs the class hooks below only around AppStart's own test, so other classes that use
     * these static helpers run without this server.
     */
    private static MediaServer server;

    /** The start is served by the media stand-in (icons, lesson pictures, the promoted apps) before the app starts. */
    @BeforeClass
    public static void serveMedia() throws IOException {
        // The directory is resolved against the working directory the tests run from.
        server = MediaServer.start(new File("stubs/mediaserver/files"));
    }

    @AfterClass
    public static void stopMedia() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // Waiting before launch means the home is built after the promoted apps' answer has been
        // stored.
        waitForPromotedApps();
        Activity activity = launch();
        // Runs the posts falling due over the next 2 s of clock time, so delayed work on the start
        // screen has happened before it is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : visibleTexts(root)) {
            System.out.println(text);
        }
        // The size comes from the laid-out decor view; native graphics mode is what makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property "screenshot" overrides the default path, and the absolute form makes
        // the printed path usable from anywhere.
        File png = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }
}
