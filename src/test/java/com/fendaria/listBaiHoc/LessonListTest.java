/*
 * Follows the lesson lists that the launcher's home shows, built from the shipped encrypted data.
 * The tests read the home's main list, the grouped lessons opened from the drawer and the screens
 * a row click starts. They set scores and the hide-passed flag through LearnProgressUtils and
 * Prefs, before launch or while the home is running, and poll the shown rows until they reflect
 * that state. Started screens are checked through the intents the home recorded, and some are
 * built from those intents.
 */
package com.fendaria.listBaiHoc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.utils.Prefs;
import com.fendaria.home.AppStart;
import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.utils.LearnProgressUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import generalUtils.model.IndexedItem;
import generalUtils.ui.containers.ActivityContainerList;

import static com.fendaria.home.AppStart.LESSON_PARTS;
import static com.fendaria.home.AppStart.LESSON_PRACTICE;
import static com.fendaria.home.AppStart.LESSON_SENTENCES;
import static com.fendaria.home.AppStart.find;
import static com.fendaria.home.AppStart.nextStarted;
import static com.fendaria.home.AppStart.openDrawerEntry;
import static com.fendaria.home.AppStart.rowWithText;
import static com.fendaria.home.AppStart.waitFor;
import static com.fendaria.home.AppStart.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 4: the lesson lists reached from the launcher's home, on the shipped encrypted data. */
@RunWith(RobolectricTestRunner.class)
public class LessonListTest {
    /**
     * Group titles as shown on their rows: the first group opens a single lesson and the second
     * holds several.
     */
    private static final String GROUP_SINGLE = "Nhóm 1: Làm quen";
    private static final String GROUP_SEVERAL = "Nhóm 2: Phụ âm /s/ và /ʃ/";

    private static View content(Activity activity) {
        return activity.findViewById(R.id.layoutContent);
    }

    /**
     * The first RecyclerView under layoutContent, or null while the fragment has not created it
     * yet.
     */
    private static RecyclerView shownList(Activity activity) {
        return find(activity.findViewById(R.id.layoutContent), RecyclerView.class);
    }

    /**
     * The title is a string resource, resolved here to the text the drawer row shows.
     */
    private static void clickDrawerEntry(Activity home, int title) {
        openDrawerEntry(home, home.getString(title));
    }

    @Test
    public void homeShowsTheMainLessonsNotYetStudiedAndOpensOne() throws Exception {
        Activity home = AppStart.launch();
        // Waiting for the third lesson's row means all three rows are laid out before the loop
        // below reads them.
        View row = waitForRow(content(home), LESSON_SENTENCES);
        RecyclerView list = shownList(home);
        for (String title : Arrays.asList(LESSON_PARTS, LESSON_PRACTICE, LESSON_SENTENCES)) {
            List<String> texts = AppStart.visibleTexts(rowWithText(list, title));
            assertTrue(texts.toString(), texts.contains("Chưa học"));
        }
        assertTrue(AppStart.visibleTexts(row).contains("Nghe và nói theo"));
        // The saved lesson data is keyed by the string form of the lessons root's hashCode.
        String hash = HomeActivity.LESSONS_ROOT.hashCode() + "";
        assertEquals(LESSON_PARTS, LearnProgressUtils.loadLessonData(hash)[0].title);

        // Opening lesson 2 must start the lesson screen with the root path and ID 2, and
        // afterwards slot 1 of the saved data holds the title of lesson 3.
        rowWithText(list, LESSON_PRACTICE).performClick();
        Intent intent = nextStarted(home, ActivityBaiHocDetail.class);
        assertEquals(HomeActivity.LESSONS_ROOT, intent.getStringExtra("FILE_PATH"));
        assertEquals(2, intent.getIntExtra("ID", 0));
        assertEquals(LESSON_SENTENCES, LearnProgressUtils.loadLessonData(hash)[1].title);
    }

    @Test
    public void drawerOpensTheGroupedLessons() throws Exception {
        Activity home = AppStart.launch();
        clickDrawerEntry(home, R.string.menu_groups);
        waitForRow(content(home), GROUP_SINGLE);
        assertNotNull(rowWithText(shownList(home), GROUP_SEVERAL));
    }

    @Test
    public void groupWithSeveralLessonsOpensItsList() throws Exception {
        Activity home = AppStart.launch();
        clickDrawerEntry(home, R.string.menu_groups);
        // A group with several lessons opens a list screen instead of a lesson.
        waitForRow(content(home), GROUP_SEVERAL).performClick();

        Intent intent = nextStarted(home, ActivityContainerList.class);
        assertNotNull(intent);
        Activity list = Robolectric.buildActivity(ActivityContainerList.class, intent).setup().get();
        // The list screen loads its rows in the background, so its decor view is polled until the
        // first lesson's row shows.
        View row = waitForRow(list.getWindow().getDecorView(), "Âm /s/");
        assertTrue(AppStart.visibleTexts(row).contains("Chưa học"));
        assertNotNull(rowWithText(find(list.getWindow().getDecorView(), RecyclerView.class), "Âm /ʃ/"));
    }

    @Test
    public void singleLessonGroupOpensTheLessonScreen() throws Exception {
        Activity home = AppStart.launch();
        clickDrawerEntry(home, R.string.menu_groups);
        waitForRow(content(home), GROUP_SINGLE).performClick();

        // A group with a single lesson skips the list and starts the lesson screen with the
        // group's folder path and ID 1.
        Intent intent = nextStarted(home, ActivityBaiHocDetail.class);
        assertNotNull(intent);
        assertEquals(HomeActivity.GROUPS_ROOT + "1/", intent.getStringExtra("FILE_PATH"));
        assertEquals(1, intent.getIntExtra("ID", 0));
        // Building the started screen from that intent must succeed.
        assertNotNull(Robolectric.buildActivity(ActivityBaiHocDetail.class, intent).setup().get());
    }

    @Test
    public void storedScoreShowsOnItsRowAfterEvent24() throws Exception {
        Activity home = AppStart.launch();
        waitForRow(content(home), LESSON_PRACTICE);
        // Total 10 and best 9 are stored for lesson 2, then an IndexedItem(24, 2) is posted with
        // the same 2; the running home must update that row without a relaunch.
        LearnProgressUtils.setTotalScore(HomeActivity.LESSONS_ROOT, 2, 10);
        LearnProgressUtils.saveScoreIfHigher(HomeActivity.LESSONS_ROOT, 2, 9);
        EventBus.getDefault().post(new IndexedItem(24, 2));

        // Polled, since the row updates only after the event has been handled and the list
        // redrawn.
        waitFor("the score on the row", () -> {
            View shown = rowWithText(shownList(home), LESSON_PRACTICE);
            return shown != null && AppStart.visibleTexts(shown).contains("Score: 9 / 10");
        });
        View row = rowWithText(shownList(home), LESSON_PRACTICE);
        // 9 of 10 shows the pass marker, while the lesson with no stored score keeps its
        // not-studied text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_pass).getVisibility());
        assertTrue(AppStart.visibleTexts(rowWithText(shownList(home), LESSON_PARTS)).contains("Chưa học"));
    }

    /** Issue 25: with no progress saved, every lesson hidden as passed leaves an empty home, and no lesson saved. */
    @Test
    public void everyLessonHiddenAsPassedLeavesAnEmptyHome() throws Exception {
        // The flag and all three 9/10 scores are stored before launch, so the home applies them on
        // its first load.
        Prefs.putBoolean("HIDE_PASS_LESSON", true);
        for (int lesson : new int[]{1, 2, 3}) {
            LearnProgressUtils.setTotalScore(HomeActivity.LESSONS_ROOT, lesson, 10);
            LearnProgressUtils.saveScoreIfHigher(HomeActivity.LESSONS_ROOT, lesson, 9);
        }
        Activity home = AppStart.launch();
        // Only the adapter is awaited because no row will ever be laid out; waitForRow or
        // contentList would time out here.
        waitFor("the home's list", () -> shownList(home) != null && shownList(home).getAdapter() != null);
        assertEquals(0, shownList(home).getChildCount());
        // With no lesson left in the list, slot 0 of the saved lesson data stays empty.
        assertNull(LearnProgressUtils.loadLessonData(HomeActivity.LESSONS_ROOT.hashCode() + "")[0]);
    }

    /** Issue 25: 8 of 10 is not above 80 %, so the lesson is neither marked passed nor hidden as passed. */
    @Test
    public void eightOfTenIsNeitherMarkedNorHiddenAsPassed() throws Exception {
        // 8 of 10 is exactly 80 %, not above it.
        Prefs.putBoolean("HIDE_PASS_LESSON", true);
        LearnProgressUtils.setTotalScore(HomeActivity.LESSONS_ROOT, 2, 10);
        LearnProgressUtils.saveScoreIfHigher(HomeActivity.LESSONS_ROOT, 2, 8);
        Activity home = AppStart.launch();
        View row = waitForRow(content(home), LESSON_PRACTICE);
        // The row is still listed with the hide flag on, and its pass marker is GONE.
        assertEquals(View.GONE, row.findViewById(R.id.v_pass).getVisibility());
    }

    /** Issue 17 too: the list saved scrolled past the rows that are left once passed lessons are hidden. */
    @Test
    public void hidePassedToggleHidesAndShowsPassedLessonsWhateverTheSavedPosition() throws Exception {
        Activity home = AppStart.launch();
        waitForRow(content(home), LESSON_PRACTICE);
        // Saved position 4 under the root's key; once lessons 2 and 3 are hidden only one row is
        // left, so the position lies past the end of the list.
        Prefs.putInt(HomeActivity.LESSONS_ROOT, 4);
        for (int lesson : new int[]{2, 3}) {
            LearnProgressUtils.setTotalScore(HomeActivity.LESSONS_ROOT, lesson, 10);
            LearnProgressUtils.saveScoreIfHigher(HomeActivity.LESSONS_ROOT, lesson, 9);
        }

        // Switching hiding on must still show lesson 1, and neither passed lesson.
        clickDrawerEntry(home, R.string.menu_hide_passed);
        waitForRow(content(home), LESSON_PARTS);
        assertFalse(AppStart.visibleTexts(shownList(home)).contains(LESSON_PRACTICE));
        assertFalse(AppStart.visibleTexts(shownList(home)).contains(LESSON_SENTENCES));
        // A second home in the same test shares the stored preferences, so it starts with hiding
        // still on.
        Activity again = AppStart.launch();
        waitForRow(content(again), LESSON_PARTS);

        // Switching hiding off brings both passed lessons back.
        clickDrawerEntry(again, R.string.menu_hide_passed);
        waitForRow(content(again), LESSON_PRACTICE);
        assertNotNull(rowWithText(shownList(again), LESSON_SENTENCES));
    }
}
