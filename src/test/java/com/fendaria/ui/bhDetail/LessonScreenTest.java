/*
 * Opens the LESSON_PARTS lesson from the home screen under Robolectric and checks what its list
 * shows and what its buttons start. That covers section hiding, the translation toggle, word
 * audio, the flash-card screen, the audio bar with its script page, and handing words to a
 * companion app. Rows are found by their item through LessonTestSupport, and only laid-out
 * children are searched, so the tall-screen qualifier matters. Robolectric does not run a started
 * activity on its own, so each test takes the next started intent from the shadow and builds that
 * activity itself. Some tests call BaiHocDetailDataLoader directly to compare its word list with
 * the screen.
 */
package com.fendaria.ui.bhDetail;

import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.bhDetail.LessonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.flashcard.FgFlashcard;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.LearnProgressUtils;
import com.fendaria.utils.sound.ActivityPreviewScript;
import com.fendaria.utils.sound.VPlayAudio;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Issue 5, the lesson screen, from the home on the shipped lessons (a tall screen lays out every
 * row).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class LessonScreenTest {
    /**
     * Built once from the media.server system property; if that is unset, string concatenation
     * gives a prefix of null. Every expected audio path is this prefix plus a file name.
     */
    private static final String MEDIA = System.getProperty("media.server") + "/data/resource/";

    @Before
    public void setUp() {
        // The audio bar test expects 30000 after its seek, which is half of this 60000.
        mediaLasts(60000);
    }

    @Test
    public void lessonListsItsSectionsAndRows() throws Exception {
        ActivityBaiHocDetail lesson = openLesson(launchHome(), LESSON_PARTS);
        RecyclerView list = contentList(lesson);

        assertNotNull(rowWithText(list, "Cách phát âm /iː/ và /ɪ/"));
        assertNotNull(rowWithText(list, "Từ vựng"));
        assertNotNull(rowWithText(list, "Luyện tập: sắp xếp chữ và nghe viết"));
        // One list, in adapter order, mixes item types with vocabulary words, so the slices below
        // check both the order of the rows and where the words fall.
        List<String> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object item = item(list, i);
            if (item instanceof ItemOfPartDetail) types.add(((ItemOfPartDetail) item).type);
            if (item instanceof VocabularyObj) types.add(((VocabularyObj) item).word);
        }
        // The first seven entries are the section's ItemOfPartDetail rows in adapter order.
        assertEquals("[text_html, html, audio, video, video, sentence_record, voca_phatam]",
                types.subList(0, 7).toString());
        // words with examples first, then the picture tiles
        assertEquals("[leave, sheep]", types.subList(7, 9).toString());
        // The picture tiles are checked with containsAll, so their order and any extra tiles do
        // not fail the test.
        assertTrue(types.subList(9, types.size()).containsAll(java.util.Arrays.asList("live", "seat", "ship")));
        assertNotNull(rowWithText(list, "con tàu"));

        // Back asks the ads layer for an interstitial; with none the screen closes
        lesson.onBackPressed();
        settle();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void hidingASectionLeavesItsHeaderAndShowingBringsTheRowsBack() throws Exception {
        RecyclerView list = contentList(openLesson(launchHome(), LESSON_PARTS));
        // countItems skips the header, which is why hiding can leave 0 while the header row is
        // still found.
        assertEquals(7, countItems(list));

        TextView hide = rowWithText(list, "Cách phát âm /iː/ và /ɪ/").findViewById(R.id.btnHide);
        assertEquals("ẨN", hide.getText().toString());
        // Hiding removes the rows from the adapter rather than only making them invisible, hence
        // the wait on the item count.
        hide.performClick();
        waitFor("the section's rows to go", () -> countItems(list) == 0);
        // The header row is looked up again so its button label is read from the view now bound to
        // it.
        TextView show = rowWithText(list, "Cách phát âm /iː/ và /ɪ/").findViewById(R.id.btnHide);
        assertEquals("HIỆN", show.getText().toString());

        show.performClick();
        waitFor("the section's rows to come back", () -> countItems(list) == 7);
    }

    /**
     * Counts adapter items that are ItemOfPartDetail, whether laid out or not; header and
     * VocabularyObj items are not counted.
     */
    private static int countItems(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (item(list, i) instanceof ItemOfPartDetail) n++;
        }
        return n;
    }

    @Test
    public void translateToggleHidesAndShowsTheExampleTranslations() throws Exception {
        RecyclerView list = contentList(openLesson(launchHome(), LESSON_PARTS));
        assertEquals(View.VISIBLE, rowWithText(list, "(Tôi rời nhà lúc bảy giờ.)").getVisibility());
        View translateToggle = rowWithText(list, "Từ vựng").findViewById(R.id.btnTranstale);

        translateToggle.performClick();
        settle();
        // visibleText returns null both when no row holds the text and when the text view is not
        // shown, so either way of hiding passes.
        assertNull(visibleText(list, "(Tôi rời nhà lúc bảy giờ.)"));
        assertEquals("Dịch", ((TextView) translateToggle).getText().toString());

        translateToggle.performClick();
        settle();
        assertNotNull(visibleText(list, "(Tôi rời nhà lúc bảy giờ.)"));
    }

    @Test
    public void aWordsPlayIconStartsItsAudio() throws Exception {
        // The create listener collects the shadow of every MediaPlayer made during the test; the
        // last one made is taken as the one the click started.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView list = contentList(openLesson(launchHome(), LESSON_PARTS));

        rowOf(list, item -> item instanceof VocabularyObj && "live".equals(((VocabularyObj) item).word))
                .findViewById(R.id.imvPlayVoca).performClick();
        settle();

        ShadowMediaPlayer last = players.get(players.size() - 1);
        // The data source is the media prefix plus the word and .mp3, and the player must have
        // reached STARTED, not merely been prepared.
        assertEquals(DataSource.toDataSource(MEDIA + "live.mp3"), last.getDataSource());
        assertTrue(last.getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void flashCardScreenShowsOneTabPerWord() throws Exception {
        ActivityBaiHocDetail lesson = openLesson(launchHome(), LESSON_PARTS);
        RecyclerView list = contentList(lesson);
        rowWithText(list, "Từ vựng").findViewById(R.id.btnFlashCard).performClick();

        // getNextStartedActivity returns the intent the click sent; building the activity from it
        // is what actually opens the flash cards.
        Intent intent = shadowOf(lesson).getNextStartedActivity();
        assertEquals(ActivityContainerWithLuyenNoiControl.class.getName(), intent.getComponent().getClassName());
        ActivityContainerWithLuyenNoiControl cards =
                Robolectric.buildActivity(ActivityContainerWithLuyenNoiControl.class, intent).setup().get();
        settle();
        FgFlashcard fragment = (FgFlashcard) cards.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        TabLayout tabs = fragment.getView().findViewById(R.id.tabs);
        // One tab per word of lesson 1, as counted by the loader itself, and the first tab is
        // leave, the first vocabulary row too.
        assertEquals(BaiHocDetailDataLoader.loadVocabularies("bai_hoc/1").size(), tabs.getTabCount());
        assertEquals("leave", tabs.getTabAt(0).getText().toString());
        assertEquals("ship", tabs.getTabAt(4).getText().toString());
    }

    @Test
    public void audioBarLoadsPlaysPausesSeeksAndOpensTheScriptWithItsAudio() throws Exception {
        ActivityBaiHocDetail lesson = openLesson(launchHome(), LESSON_PARTS);
        RecyclerView list = contentList(lesson);
        // find returns the VPlayAudio inside the audio row, and its audioPath is the media prefix
        // plus bh1_intro.mp3.
        VPlayAudio bar = find(rowOf(list, item -> item instanceof ItemOfPartDetail
                && "audio".equals(((ItemOfPartDetail) item).type)), VPlayAudio.class);
        assertEquals(MEDIA + "bh1_intro.mp3", bar.audioPath);

        TextView play = bar.findViewById(R.id.btnPlay);
        play.performClick();
        // VPlayAudio.controller is static, so the bar and the script page read the same player.
        // The test polls it until playback begins.
        waitFor("the audio to play", () -> VPlayAudio.controller.player.isPlaying());
        assertEquals("Dừng", play.getText().toString());
        play.performClick();
        // A second click pauses at once, with no wait, and the label switches back.
        assertTrue(!VPlayAudio.controller.player.isPlaying());
        assertEquals("Phát", play.getText().toString());

        android.widget.SeekBar seekBar = bar.findViewById(R.id.seekBar);
        // The listener is called directly with fromUser true, as a drag would call it. The
        // expected 30000 is half of the 60000 set in setUp and shows as 00:30.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        settle();
        assertEquals(30000, VPlayAudio.controller.player.getCurrentPosition());
        assertEquals("00:30", ((TextView) bar.findViewById(R.id.tvCurrentTime)).getText().toString());

        bar.findViewById(R.id.btnShowScript).performClick();
        // The script screen gets the bar's audio path in the FILE_PATH extra.
        Intent intent = shadowOf(lesson).getNextStartedActivity();
        assertEquals(ActivityPreviewScript.class.getName(), intent.getComponent().getClassName());
        assertEquals(MEDIA + "bh1_intro.mp3", intent.getStringExtra("FILE_PATH"));
        ActivityPreviewScript script = Robolectric.buildActivity(ActivityPreviewScript.class, intent).setup().get();
        // Built from that intent, the script screen plays the same file through the shared
        // controller.
        waitFor("the script's audio to play", () -> VPlayAudio.controller.player.isPlaying());
        assertEquals(MEDIA + "bh1_intro.mp3", find(script.getWindow().getDecorView(), VPlayAudio.class).audioPath);
    }

    /** Issue 25: a script with '#' and '%' reaches the page as it is, not read as URL-encoded. */
    @Test
    public void scriptPageGetsHashAndPercentAsText() {
        // The text holds both '#' and '%', characters that have special meaning in URLs.
        String script = "<p>Bài #1: 100% /iː/</p>";
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A plain Activity is the caller so the started intent can be taken from its shadow.
        ActivityPreviewScript.start(from, MEDIA + "bh1_intro.mp3", script);
        ActivityPreviewScript page = Robolectric.buildActivity(ActivityPreviewScript.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The data passed to loadDataWithBaseURL must equal the source string character for
        // character.
        assertEquals(script, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** Issue 25: a lesson of sentences only (no parts) has no words for the flash cards and games. */
    @Test
    public void sentenceLessonHasNoWords() {
        // An empty list, rather than an error, is the expected result for bai_hoc/3.
        assertTrue(BaiHocDetailDataLoader.loadVocabularies("bai_hoc/3").isEmpty());
    }

    @Test
    public void sendWordsStartsTheCompanionAppWhenInstalledElseOffersItsStorePage() throws Exception {
        HomeActivity home = launchHome();
        ActivityBaiHocDetail lesson = openLesson(home, LESSON_PARTS);
        rowWithText(contentList(lesson), "Từ vựng").findViewById(R.id.btnOnTuThongMinh).performClick();
        // Without the companion package installed, the click shows a MaterialDialog whose title is
        // checked next.
        waitFor("the store dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ôn từ thông minh", dialog.getTitleView().getText().toString());

        String app = "com.example.tu.vung.tieng.anh";
        ComponentName main = new ComponentName(app, app + ".Main");
        // Registering an activity with a MAIN/LAUNCHER filter makes the shadow package manager
        // report the companion app as installed and launchable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        // A fresh lesson screen is opened so the second click runs with the package present.
        ActivityBaiHocDetail again = openLesson(home, LESSON_PARTS);
        rowWithText(contentList(again), "Từ vựng").findViewById(R.id.btnOnTuThongMinh).performClick();
        // The lesson finishes after sending, so waiting on isFinishing means the intent has gone
        // out.
        waitFor("the companion intent", again::isFinishing);
        Intent sent = shadowOf(again).getNextStartedActivity();
        assertEquals(app + ".nhomtu", sent.getAction());
        // DATA carries the words as JSON; the check only looks for the first word's voca field.
        assertTrue(sent.getStringExtra("DATA").contains("\"voca\":\"leave\""));
    }

    @Test
    public void savedScoreReachesTheLessonRow() throws Exception {
        HomeActivity home = launchHome();
        RecyclerView homeList = homeList(home);
        // Before the lesson is opened, its home row shows the chua_hoc string.
        assertNotNull(rowWithText(homeList, home.getString(R.string.chua_hoc)));
        openLesson(home, LESSON_PARTS);
        // Opening the lesson stores its total score, and the wait ends once lesson 1's total is
        // above 0.
        waitFor("the total to be stored", () -> LearnProgressUtils.getTotalScore("bai_hoc/", 1) > 0);
        settle();

        View row = rowWithText(homeList, LESSON_PARTS);
        String status = ((TextView) row.findViewById(R.id.tvStatus)).getText().toString();
        // Nothing has been answered yet, so the row reads 0 over the stored total.
        assertEquals("Score: 0 / " + LearnProgressUtils.getTotalScore("bai_hoc/", 1), status);
    }

    /**
     * Returns the view showing text only when its row is laid out and that view and all its
     * ancestors are visible, as isShown requires; otherwise returns null.
     */
    private static TextView visibleText(RecyclerView list, String text) {
        View row = rowWithText(list, text);
        if (row == null) return null;
        TextView view = findText(row, text);
        return view.isShown() ? view : null;
    }
}
