package com.fendaria.listBaiHoc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import static com.fendaria.listBaiHoc.ListTestSupport.LESSON_PARTS;
import static com.fendaria.listBaiHoc.ListTestSupport.LESSON_PRACTICE;
import static com.fendaria.listBaiHoc.ListTestSupport.LESSON_SENTENCES;
import static com.fendaria.listBaiHoc.ListTestSupport.findList;
import static com.fendaria.listBaiHoc.ListTestSupport.findRow;
import static com.fendaria.listBaiHoc.ListTestSupport.nextStarted;
import static com.fendaria.listBaiHoc.ListTestSupport.waitFor;
import static com.fendaria.listBaiHoc.ListTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 4: the lesson lists reached from the launcher's home, on the shipped encrypted data. */
@RunWith(RobolectricTestRunner.class)
public class LessonListTest {
    private static final String GROUP_SINGLE = "Nhóm 1: Làm quen";
    private static final String GROUP_SEVERAL = "Nhóm 2: Phụ âm /s/ và /ʃ/";

    private static View content(Activity activity) {
        return activity.findViewById(R.id.layoutContent);
    }

    private static void clickDrawerEntry(Activity home, int title) {
        RecyclerView menu = home.findViewById(R.id.rvMenu);
        findRow(menu, home.getString(title)).performClick();
    }

    @Test
    public void homeShowsTheMainLessonsNotYetStudiedAndOpensOne() throws Exception {
        Activity home = AppStart.launch();
        View row = waitForRow(content(home), LESSON_SENTENCES);
        RecyclerView list = findList(content(home));
        for (String title : Arrays.asList(LESSON_PARTS, LESSON_PRACTICE, LESSON_SENTENCES)) {
            List<String> texts = AppStart.visibleTexts(findRow(list, title));
            assertTrue(texts.toString(), texts.contains("Chưa học"));
        }
        assertTrue(AppStart.visibleTexts(row).contains("Nghe và nói theo"));
        String hash = HomeActivity.LESSONS_ROOT.hashCode() + "";
        assertEquals(LESSON_PARTS, LearnProgressUtils.loadLessonData(hash)[0].title);

        findRow(list, LESSON_PRACTICE).performClick();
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
        assertNotNull(findRow(findList(content(home)), GROUP_SEVERAL));
    }

    @Test
    public void groupWithSeveralLessonsOpensItsList() throws Exception {
        Activity home = AppStart.launch();
        clickDrawerEntry(home, R.string.menu_groups);
        waitForRow(content(home), GROUP_SEVERAL).performClick();

        Intent intent = nextStarted(home, ActivityContainerList.class);
        assertNotNull(intent);
        Activity list = Robolectric.buildActivity(ActivityContainerList.class, intent).setup().get();
        View row = waitForRow(list.getWindow().getDecorView(), "Âm /s/");
        assertTrue(AppStart.visibleTexts(row).contains("Chưa học"));
        assertNotNull(findRow(findList(list.getWindow().getDecorView()), "Âm /ʃ/"));
    }

    @Test
    public void singleLessonGroupOpensTheLessonScreen() throws Exception {
        Activity home = AppStart.launch();
        clickDrawerEntry(home, R.string.menu_groups);
        waitForRow(content(home), GROUP_SINGLE).performClick();

        Intent intent = nextStarted(home, ActivityBaiHocDetail.class);
        assertNotNull(intent);
        assertEquals(HomeActivity.GROUPS_ROOT + "1/", intent.getStringExtra("FILE_PATH"));
        assertEquals(1, intent.getIntExtra("ID", 0));
        assertNotNull(Robolectric.buildActivity(ActivityBaiHocDetail.class, intent).setup().get());
    }

    @Test
    public void storedScoreShowsOnItsRowAfterEvent24() throws Exception {
        Activity home = AppStart.launch();
        waitForRow(content(home), LESSON_PRACTICE);
        LearnProgressUtils.setTotalScore(HomeActivity.LESSONS_ROOT, 2, 10);
        LearnProgressUtils.saveScoreIfHigher(HomeActivity.LESSONS_ROOT, 2, 9);
        EventBus.getDefault().post(new IndexedItem(24, 2));

        waitFor("the score on the row", () -> {
            View shown = findRow(findList(content(home)), LESSON_PRACTICE);
            return shown != null && AppStart.visibleTexts(shown).contains("Score: 9 / 10");
        });
        View row = findRow(findList(content(home)), LESSON_PRACTICE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_pass).getVisibility());
        assertTrue(AppStart.visibleTexts(findRow(findList(content(home)), LESSON_PARTS)).contains("Chưa học"));
    }

    @Test
    public void hidePassedToggleHidesAndShowsAPassedLesson() throws Exception {
        Activity home = AppStart.launch();
        waitForRow(content(home), LESSON_PRACTICE);
        LearnProgressUtils.setTotalScore(HomeActivity.LESSONS_ROOT, 2, 10);
        LearnProgressUtils.saveScoreIfHigher(HomeActivity.LESSONS_ROOT, 2, 9);

        clickDrawerEntry(home, R.string.menu_hide_passed);
        waitForRow(content(home), LESSON_SENTENCES);
        assertFalse(AppStart.visibleTexts(findList(content(home))).contains(LESSON_PRACTICE));
        assertNotNull(findRow(findList(content(home)), LESSON_PARTS));

        clickDrawerEntry(home, R.string.menu_hide_passed);
        waitForRow(content(home), LESSON_PRACTICE);
    }
}
