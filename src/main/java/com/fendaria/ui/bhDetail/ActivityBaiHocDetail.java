/*
 * Shows one lesson, read in the background from an encrypted file named by the group path and
 * lesson id. The lesson appears either as a list of parts or as a lecture or practice view,
 * switched from the menu. On the first open, the screen works out how many points the exercises
 * are worth, stores that total and posts event 24 so open lesson lists refresh. Prefs remembers,
 * per lesson, whether lecture or practice was shown, under a key made from the hash of path plus
 * child id followed by "bai_giang".
 */
package com.fendaria.ui.bhDetail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.commons.BaseActivityContainerWithLuyenNoiControl;
import com.fendaria.listBaiHoc.LessonBundle;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.utils.LearnProgressUtils;
import com.fendaria.utils.sound.VPlayAudio;
import com.alraRix.utils.Prefs;

import de.greenrobot.event.EventBus;

import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.AesCipher;
import generalUtils.helpers.FileUtils;
import generalUtils.model.IndexedItem;

public class ActivityBaiHocDetail extends BaseActivityContainerWithLuyenNoiControl {
    /**
     * loadLesson reads back the three extras written here; the new screen slides in from the left
     * while the old one stays still.
     */
    public static void start(Activity activity, String filePath,
                              int lessonId, String title) {
        Intent intent = new Intent(activity,
                ActivityBaiHocDetail.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("ID", lessonId);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.payment.R.anim.slide_in_left, com.payment.R.anim.no_anim);
    }

    @BindView(com.payment.R.id.root)
    View root;
    @BindView(R.id.progressBarLoad)
    ProgressBar progressBarLoad;
    @BindView(com.lantevel.R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.btnPauseReading)
    protected View btnPauseReading;

    private MenuItem practiceMenuItem;
    private MenuItem lectureMenuItem;
    public String filePath = null;
    public LessonBundle lesson;
    public int lessonId;

    private void loadLesson() {
        AndroidUtils.runInBackground(new AndroidUtils.BackgroundTask() {
            @Override
            public void doInBackground() {
                filePath = getIntent().getStringExtra("FILE_PATH");
                lessonId = getIntent().getIntExtra("ID", 0);
                lesson = FileUtils.readObject(filePath + lessonId,
                        LessonBundle.class, AesCipher.getDefaultInstance());
            }

            @Override
            public void onPostExecute() {
                progressBarLoad.setVisibility(View.GONE);
                // A lesson holding part details or sentences is shown as a list of parts, and no
                // progress is recorded for it; the steps below run only when both are null.
                if (!(lesson.partDetails == null && lesson.sentences == null)) {
                    showFullList();
                    return;
                }
                // Stops when the activity is finishing, so no progress is recorded and no fragment
                // is committed to a closing screen.
                if (isFinishing()) return;

                recordProgress();

                // The saved choice defaults to true, so a lesson first opens on its lecture,
                // falling back to practice when it has no lecture items.
                boolean isShowLectureOnScreenStarted = Prefs.getBoolean((filePath + lesson.childId).hashCode()
                        + "bai_giang", true);
                if (isShowLectureOnScreenStarted) {// show lecture
                    if (lesson.lectureItems != null) {
                        showLectureView();
                    } else {
                        showPracticeView();
                    }
                } else {// show practice
                    if (lesson.exerciseItems != null) {
                        showPracticeView();
                    }
                }
            }
        });
    }

    private void recordProgress() {
        // A non-zero stored total means the lesson was already counted, so the total is worked out
        // once per lesson.
        if (LearnProgressUtils.getTotalScore(filePath, lessonId) != 0) {
            return;
        }
        // A lesson without exercises counts as complete, with a total of 1 and a score of 1.
        if (lesson.exerciseItems == null) {
            LearnProgressUtils.setTotalScore(filePath, lessonId, 1);
            LearnProgressUtils.saveScoreIfHigher(filePath, lessonId, 1);
            EventBus.getDefault().post(new IndexedItem(24, lessonId));
            return;
        }
        int total = 0;
        // Items with question JSON add their question count, and each "voca_phatam_bt" item
        // without JSON adds 1; for example, items with 3 and 4 questions plus one such item give
        // 8.
        for (ItemOfPartDetail itemOfPart : lesson.exerciseItems) {
            if (itemOfPart.dataJson != null) {
                total += itemOfPart.parseQuestion().itemCount();
            } else if (itemOfPart.type.equals("voca_phatam_bt")) {
                total += 1;
            }
        }
        // When no item adds anything, the lesson gets a score of 1 out of 1, so its total is no
        // longer 0 and it is not recounted on every open.
        if (total == 0) {
            LearnProgressUtils.saveScoreIfHigher(filePath, lessonId, 1);
            total = 1;
        }

        LearnProgressUtils.setTotalScore(filePath, lessonId, total);
        EventBus.getDefault().post(new IndexedItem(24, lessonId));
    }

    private void showLectureView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        lectureMenuItem.setVisible(false);
        if (lesson.exerciseItems != null) {
            // Lecture is remembered as the view to open next only when practice exists to switch
            // to; the practice menu title then shows the current score and total.
            Prefs.putBoolean(
                    (filePath + lesson.childId).hashCode()
                            + "bai_giang", true);
            practiceMenuItem.setVisible(true);
            practiceMenuItem.setTitle(getString(R.string.bai_tap__,
                    LearnProgressUtils.getScore(filePath, lessonId),
                    LearnProgressUtils.getTotalScore(filePath, lessonId)));
        } else {
            practiceMenuItem.setVisible(false);
        }
        contentFragment = BaiHocDetailListFragment.newInstance(true);
        // commitAllowingStateLoss lets the swap go through even when the activity state was
        // already saved, which can happen if the background load finishes late.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, contentFragment).commitAllowingStateLoss();
    }

    private void showFullList() {
        try {
            // lesson is cleared and both menu items are hidden, because the part fragment takes
            // the place of lecture and practice switching.
            lesson = null;
            lectureMenuItem.setVisible(false);
            practiceMenuItem.setVisible(false);
            contentFragment = BaiHocDetailPartFragment.newInstance(filePath, lessonId);
            // reset ui
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutContent, contentFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPracticeView() {
        // Practice is locked to portrait, while the lecture allows the user's chosen rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        practiceMenuItem.setVisible(false);
        if (lesson.lectureItems != null) {
            Prefs.putBoolean(
                    (filePath + lesson.childId).hashCode()
                            + "bai_giang", false);
            lectureMenuItem.setVisible(true);
        } else {
            lectureMenuItem.setVisible(false);
        }
        contentFragment = BaiHocDetailListFragment.newInstance(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, contentFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.baihoc_detail, menu);
        practiceMenuItem = menu.findItem(R.id.menuBaiTap);
        lectureMenuItem = menu.findItem(R.id.menuBaiGiang);
        // Loading starts only after both menu items are found, because onPostExecute and the show
        // methods change their visibility and title.
        loadLesson();
        return true;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menuBaiGiang:
                showLectureView();
                return true;
            case R.id.menuBaiTap:
                showPracticeView();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VPlayAudio.releaseController();
    }

    @Override
    public View getPauseButton() {
        return btnPauseReading;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baihoc_detail;
    }
}
