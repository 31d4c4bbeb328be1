/*
 * Robolectric tests of ad slots and promoted apps on the home list, the lesson screen, the
 * flashcard screen and the exit dialog. One MediaServer for the whole class serves the
 * promoted-app list and icons, and each test first waits until the app has that answer. With no
 * network ad filling, every ad area is expected to hold a VLocalAdsNative banner showing a
 * promoted app, which assertBannerShowsPromotedApp checks. Other tests check that rebinding and
 * repeated showBanner calls never stack banners, that the native loader's chain restarts for each
 * load, and that malformed PREFER_APP text still leaves the list and banner working.
 */
package com.my.rn.ads;

import static com.fendaria.home.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.ui.bhDetail.BaiHocDetailDataLoader;
import com.fendaria.ui.bhDetail.flashcard.FgFlashcard;
import com.alraRix.utils.Prefs;

import generalUtils.ads.nativeads.localAds.VLocalAdsNative;
import generalUtils.ads.preferapp.PreferApp;
import generalUtils.ads.preferapp.PreferAppManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mediaserver.MediaServer;

/**
 * Ads and cross-promotion from the home: the ad stand-ins fill nothing, so the app's own fallback
 * (the promoted apps the stand-in's ad server answer brings) shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPreferAppTest {

    /**
     * Title and package of the first app in the served list; openedPreferAppGivesWayToTheNextOne
     * expects pickPreferApp to return this app first.
     */
    private static final String FIRST_APP_TITLE = "Học từ vựng tiếng Anh";
    private static final String FIRST_APP_PACKAGE = "vn.example.tienganh.tuvung";

    /**
     * Static because it is started once in startServer and shared by every test in the class.
     */
    private static MediaServer server;

    /** The promoted apps and their icons come from the stand-in server on this machine, up before the app starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = MediaServer.start(new File("stubs/mediaserver/files"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void promotedAppsAnswered() {
        // Rows and banners are built from the promoted-app answer, so each test waits for it
        // before launching.
        waitForPromotedApps();
    }

    @Test
    public void lessonListShowsPreferAppRowAndOpensItsStorePage() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = homeList(home);

        View row = rowWithTitle(list, FIRST_APP_TITLE);
        assertNotNull("prefer-app row in the lesson list", row);
        // Clearing earlier starts makes getNextStartedActivity below return the intent from this
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.findViewById(R.id.btnInstall).performClick();
        settle();

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Install opens the market details page for the app's package and also shows the
        // need_extend_module toast.
        assertEquals("market://details?id=" + FIRST_APP_PACKAGE, store.getDataString());
        assertEquals(home.getString(R.string.need_extend_module), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeRowShowsLocalBannerOnceAfterRebinding() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = homeList(home);

        int adPosition = -1;
        // Item view types 1 to 3 are treated as native ad rows, the same range the VIP test
        // forbids; the scan keeps the first such position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            if (type >= 1 && type <= 3) {
                adPosition = i;
                break;
            }
        }
        assertTrue("a native ad row in the lesson list", adPosition >= 0);
        // Scrolling lays the row out; adContainer fails when no view holder exists for the
        // position.
        list.scrollToPosition(adPosition);
        settle();
        FrameLayout container = adContainer(list, adPosition);
        // The ad container must hold exactly one child, the local banner.
        assertEquals(1, container.getChildCount());
        assertBannerShowsPromotedApp(container);

        // Rebinding the recycled row replaces its ad instead of stacking a second one.
        list.getAdapter().notifyDataSetChanged();
        settle();
        container = adContainer(list, adPosition);
        assertEquals(1, container.getChildCount());
        assertBannerShowsPromotedApp(container);
    }

    @Test
    public void backThroughInterstitialLeavesTheLesson() throws Exception {
        Activity lesson = openFirstLesson();

        // Back from the lesson goes through the interstitial handling and must still leave the
        // lesson finishing.
        lesson.onBackPressed();
        settle();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void flashcardBannerShowsLocalBanner() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        // Clears earlier starts so startNext finds the flashcard activity started below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // As the vocabulary part's flashcard button does.
        FgFlashcard.start(home, BaiHocDetailDataLoader.loadVocabularies(HomeActivity.LESSONS_ROOT + 1));
        Activity cards = startNext(home, ActivityContainerWithLuyenNoiControl.class).get();

        ViewGroup adsLayout = cards.findViewById(R.id.adsLayout);
        assertEquals(1, adsLayout.getChildCount());
        assertBannerShowsPromotedApp(adsLayout);
    }

    @Test
    public void exitDialogOkClosesTheHome() throws Exception {
        HomeActivity home = (HomeActivity) launch();

        home.onBackPressed();
        settle();
        // The exit dialog is found by its fragment tag; its own ad area must also fall back to a
        // promoted-app banner.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DialogConfirmExit");
        assertNotNull("exit dialog", dialog);
        assertTrue(dialog.getDialog().isShowing());
        View content = dialog.getView();
        assertEquals(home.getString(R.string.confirm_quit_mes), ((TextView) content.findViewById(R.id.tvDes)).getText().toString());
        assertBannerShowsPromotedApp((ViewGroup) content.findViewById(R.id.layoutAds));

        content.findViewById(R.id.btnQuit).performClick();
        settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void openedPreferAppGivesWayToTheNextOne() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        PreferApp first = PreferAppManager.pickPreferApp();
        assertEquals(FIRST_APP_PACKAGE, first.packageName);

        // Opening the first app makes pickPreferApp move on to the next package in the list.
        PreferAppManager.openApp(home, first);
        assertEquals("vn.example.tienganh.nghe", PreferAppManager.pickPreferApp().packageName);
    }

    @Test
    public void vipListHasNoNativeRowsButKeepsPreferApp() throws Exception {
        // IS_VIP is set before launch so the list is built for a VIP: only types 0 and 4, yet the
        // promoted-app row stays.
        Prefs.putBoolean("IS_VIP", true);
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = homeList(home);

        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            assertTrue("no native ad row for a VIP", type == 0 || type == 4);
        }
        assertNotNull(rowWithTitle(list, FIRST_APP_TITLE));
    }

    @Test
    public void secondLoadStartsTheChainAgainWithItsPositionAndContainer() throws Exception {
        Activity home = launch();
        java.util.List<String> tried = new java.util.ArrayList<>();
        // Records each attempt as count@position; the count 0 view calls onAdRetry, so the loader
        // tries count 1, which calls onAdReady, and count 2 would return null. For loadAd(5) then
        // loadAd(7) that gives 0@5, 1@5, 0@7, 1@7: the second load starts again at 0 with its own
        // position.
        NativeAdLoader loader = new NativeAdLoader(home, null) {
            @Override
            protected BaseNativeView createNativeView(int count, int adPosition, NativeAdListener listener) {
                tried.add(count + "@" + adPosition);
                // The first network has no ad; the second one fills.
                return count > 1 ? null : new BaseNativeView(context, adPosition, listener) {
                    @Override
                    public void loadAd() {
                        if (count == 0) listener.onAdRetry(); else listener.onAdReady();
                    }
                };
            }
        };
        FrameLayout first = new FrameLayout(home);
        FrameLayout second = new FrameLayout(home);
        loader.loadAd(5, first);
        loader.loadAd(7, second);

        assertEquals(java.util.Arrays.asList("0@5", "1@5", "0@7", "1@7"), tried);
        // The ad that filled on the second load went into the container passed with it.
        assertEquals(1, second.getChildCount());
    }

    @Test
    public void bracketlessPreferAppTextLeavesTheLessonListAndBanner() throws Exception {
        // PREFER_APP text that is not a JSON array; the home must still show the lesson parts and
        // a fresh banner must still show a promoted app.
        Prefs.putString("PREFER_APP", "no apps today");
        HomeActivity home = launchHome();

        waitForRow(homeList(home), LESSON_PARTS);
        VLocalAdsNative banner = new VLocalAdsNative(home);
        banner.showBanner(2);
        assertBannerShowsPromotedApp(banner);
    }

    @Test
    public void bannerShownAgainReplacesTheLoadingLabel() throws Exception {
        Activity home = launch();
        // Keeps the served answer, then empties both PREFER_APP and TIENG_ANH so the banner has no
        // app to show and shows only its loading label.
        String served = Prefs.getString("PREFER_APP", null);
        Prefs.putString("PREFER_APP", "[]");
        Prefs.putString("TIENG_ANH", "[]");
        VLocalAdsNative banner = new VLocalAdsNative(home);
        banner.showBanner(2);
        assertEquals(java.util.Arrays.asList("Loading..."), visibleTexts(banner));

        // With the answer restored, two more showBanner calls must leave a single child that shows
        // a promoted app in place of the label.
        Prefs.putString("PREFER_APP", served);
        banner.showBanner(2);
        banner.showBanner(2);
        assertEquals(1, banner.getChildCount());
        assertBannerShowsPromotedApp(banner);
    }

    // ---------------------------------------------------------------------------------------

    /** Taps the home list's first lesson and starts the screen it opens. */
    private static Activity openFirstLesson() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = homeList(home);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Only children already laid out are scanned; the first one with view type 0 is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getAdapter().getItemViewType(list.getChildAdapterPosition(child)) == 0) {
                child.performClick();
                break;
            }
        }
        settle();
        // Builds the lesson activity that the click recorded.
        return startNext(home, ActivityBaiHocDetail.class).get();
    }

    private static View rowWithTitle(RecyclerView list, String title) {
        // Only scans laid-out children, so a row scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView tv = row.findViewById(R.id.tvTitle);
            if (tv != null && title.contentEquals(tv.getText())) {
                return row;
            }
        }
        return null;
    }

    private static FrameLayout adContainer(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position was never laid out, hence the scroll before calling
        // this.
        assertNotNull("ad row laid out", holder);
        return holder.itemView.findViewById(R.id.containerAds);
    }

    private static void assertBannerShowsPromotedApp(ViewGroup adArea) {
        // A non-empty title and a present install button show that the banner's layout was
        // inflated and filled.
        VLocalAdsNative banner = find(adArea, VLocalAdsNative.class);
        assertNotNull("local banner in the ad area", banner);
        TextView title = banner.findViewById(R.id.tvTitle);
        assertNotNull("banner layout inflated", title);
        assertTrue(title.getText().length() > 0);
        assertNotNull(banner.findViewById(R.id.btnInstall));
    }
}
