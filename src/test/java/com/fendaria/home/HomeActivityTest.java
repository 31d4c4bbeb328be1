/*
 * Checks the home that the launcher opens. It covers its action bar title and drawer entries with
 * no promoted apps stored, the splash it starts on a first launch and that splash closing by
 * itself, the exit confirmation on back, and the use counter that decides when to ask for a
 * rating. Each test starts from AppStart's launch helpers and reads the outcome from Prefs and
 * from Robolectric's record of started intents and shown dialogs.
 */
package com.fendaria.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.utils.Prefs;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ListRow;
import com.norvoLio.ui.adapter.ItemListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import generalUtils.ads.full.start.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsTheHomeWithItsTitleAndDrawer() throws Exception {
        Activity home = AppStart.launch();
        assertTrue(home instanceof HomeActivity);
        assertEquals("Bài học", ((AppCompatActivity) home).getSupportActionBar().getTitle().toString());
        ((HomeActivity) home).getDrawerLayout().openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        List<String> drawer = AppStart.visibleTexts(home.findViewById(R.id.rvMenu));
        assertTrue(drawer.toString(), drawer.containsAll(java.util.Arrays.asList(
                "Học phát âm", "Bài học", "Bài học theo nhóm", "Cài đặt", "Ẩn bài đã học xong")));
        // No ad server answered: no promoted app, in the drawer or the list.
        assertNull(Prefs.getString("PREFER_APP", null));
        ItemListAdapter<?> entries = (ItemListAdapter<?>) ((RecyclerView) home.findViewById(R.id.rvMenu)).getAdapter();
        for (int i = 0; i < entries.getItemCount(); i++) {
            // A ListRow carrying a subtitle is what this check treats as a promoted entry, and
            // none may appear.
            assertFalse(entries.getItem(i) instanceof ListRow && ((ListRow) entries.getItem(i)).subtitle != null);
        }
    }

    @Test
    public void splashShownOnFirstStartClosesByItself() throws Exception {
        Activity home = AppStart.launch();
        // The first recorded start after launch must be the splash.
        Intent splashIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // 1300 ms of looper time must be enough for the splash to call finish on its own.
        ShadowLooper.idleMainLooper(Duration.ofMillis(1300).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backWithTheDrawerClosedAsksBeforeExiting() throws Exception {
        FragmentActivity home = (FragmentActivity) AppStart.launch();
        // With the drawer closed, back must show the confirmation rather than finish; the idle
        // lets the dialog's fragment transaction commit.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DialogConfirmExit");
        assertNotNull(dialog);
        // The quit button's id comes from the generalUtils resources, not from the app's own R.
        Button ok = dialog.getView().findViewById(generalUtils.R.id.btnQuit);
        ok.performClick();
        assertTrue(home.isFinishing());
    }

    /** Issue 17: each start of the home counts a use, not a rotation; on its turn the home asks for a rating. */
    @Test
    public void homeStartCountsAUseAndAsksForARatingOnItsTurn() throws Exception {
        // Setup counts one use, 3 to 4. recreate rebuilds the activity as a rotation does, and the
        // count staying at 4 shows the rebuild is not counted; no dialog appears at 4.
        Prefs.putLong("PLAY_COUNT", 3);
        AppStart.homeController().recreate();
        assertEquals(4, Prefs.getLong("PLAY_COUNT", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // From 15 the launch counts 16, and the dialog must appear at 16. Its positive button
        // starts a store intent for the app's own package and leaves the count at 16.
        Prefs.putLong("PLAY_COUNT", 15);
        Activity home = AppStart.launchHome();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.review_description), shadowOf(rate).getMessage().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertEquals(16, Prefs.getLong("PLAY_COUNT", 0));
    }
}
