/*
 * Runs a practice session over one part's questions, shown one at a time. onCreate reads the part
 * from the intent, and a background TaskRunner loads the question list and two feedback players;
 * onPostExecute then shows the first question. showQuestion builds a view for the question at
 * currentIndex through QuestionViewFactory, and the next, previous and list-dialog paths only
 * change currentIndex and call it again. Question views report back through ReorderListener:
 * onOrderChecked plays a sound, and onResult stores scores either with LearnProgressUtils when a
 * file path was passed or in partDetail. finish posts the part on the EventBus before closing.
 */
package com.fendaria.ui.luyenTap;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.dialog.DialogListQuestion;
import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.luyenTap.question.VQuestionListentAndType;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.question.BaseQuestion;
import com.fendaria.utils.LearnProgressUtils;
import com.fendaria.utils.sound.SoundHelper;
import com.alraRix.async.ExecutionMode;
import com.alraRix.async.TaskCallback;
import com.alraRix.async.TaskRunner;

import de.greenrobot.event.EventBus;

import generalUtils.ads.nativeads.AdsLoader;
import generalUtils.helpers.AndroidUtils;
import generalUtils.model.IndexedItem;
import generalUtils.ui.GeneralActionBarActivity;

import java.util.ArrayList;

public class ActivityLuyenTap extends GeneralActionBarActivity implements ReorderListener {

    @BindView(R.id.tvCurrentQuestion)
    TextView tvCurrentQuestion;

    @BindView(R.id.adsLayout)
    FrameLayout adsLayout;

    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;

    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnPrev)
    Button btnPrev;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvComplete)
    TextView tvComplete;

    /**
     * Set by the background task in onCreate. Question views, and so the callbacks that iterate
     * this list, exist only after it is set.
     */
    private ArrayList<BaseQuestion> questions;

    /**
     * Zero-based position in questions of the shown question. The next and previous handlers clamp
     * it to 0..size-1.
     */
    private int currentIndex;
    private BaseQuestionView currentQuestionView;
    private MediaPlayer correctSound;
    private MediaPlayer failSound;

    private PartDetail partDetail;
    private String filePath;
    private int partId;

    /**
     * Request code for the question list dialog. It is a field so that onActivityResult, whose
     * parameter shadows it, can compare against this.requestCode.
     */
    private final int requestCode = 888;

    /**
     * Only the part goes into the intent, so an activity started here has no FILE_PATH or ID
     * extra. filePath is then null and partId is 0, and onResult takes its in-memory branch.
     */
    public static void start(Activity activity, PartDetail partDetail) {
        Intent intent = new Intent(activity, ActivityLuyenTap.class);
        intent.putExtra("DATA", partDetail);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.payment.R.anim.slide_in_left, com.payment.R.anim.no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status bar. Both window flags are set before
        // setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_luyen_tap);
        ButterKnife.bind(this);
        partDetail = getIntent().getParcelableExtra("DATA");
        filePath = getIntent().getStringExtra("FILE_PATH");
        partId = getIntent().getIntExtra("ID", 0);
        // The question list and sound players are prepared in the background, and showQuestion
        // runs only in onPostExecute, after both exist.
        new TaskRunner(this, new TaskCallback() {
            @Override
            public boolean doInBackground(TaskRunner task) throws Exception {
                questions = partDetail.getQuestions();
                currentIndex = 0;
                correctSound = MediaPlayer.create(ActivityLuyenTap.this, R.raw.click_correct);
                failSound = MediaPlayer.create(ActivityLuyenTap.this, R.raw.clickfail);
                // Both players play at 0.2 of full volume on each channel.
                correctSound.setVolume(0.2f, 0.2f);
                failSound.setVolume(0.2f, 0.2f);
                // A screen destroyed before the players existed could not release them: done here.
                if (isDestroyed()) {
                    correctSound.release();
                    failSound.release();
                }
                return true;
            }

            @Override
            public void onPostExecute(boolean result, ExecutionMode mode) throws Exception {
                showQuestion(true);
            }
        }, true).execute(ExecutionMode.BACKGROUND, new Void[0]);
    }

    /**
     * Replaces the content with a fresh view for the current question, so any answer state held in
     * the old view is dropped. With an empty list it returns before touching any view, so the
     * counter and buttons stay as laid out.
     */
    private void showQuestion(boolean animate) {
        if (questions.size() == 0)
            return;
        loadAds(adsLayout);
        currentQuestionView = QuestionViewFactory.create(this, this, questions.get(currentIndex));
        layoutContent.removeAllViews();
        layoutContent.addView(currentQuestionView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The counter shows the 1-based position: currentIndex 2 of 10 questions gives the label
        // followed by 3/10.
        tvCurrentQuestion.setText(String.format("%s %d/%d", getString(R.string.cau), currentIndex + 1, questions.size()));

        // Next is hidden on the last question and Prev on the first. INVISIBLE keeps their space,
        // so the bar does not shift.
        if (currentIndex >= questions.size() - 1) {
            btnNext.setVisibility(View.INVISIBLE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }

        if (currentIndex <= 0) {
            btnPrev.setVisibility(View.INVISIBLE);
        } else {
            btnPrev.setVisibility(View.VISIBLE);
        }
        // Listen-and-type questions take typed input, so the keyboard opens on their answer field
        // at once.
        if (currentQuestionView instanceof VQuestionListentAndType) {
            AndroidUtils.showKeyboard(((VQuestionListentAndType) currentQuestionView).editAnswer);
        }
    }

    /**
     * Sums correct answers and item counts over all questions into a whole percent. Integer
     * division truncates, so 7 of 9 gives 700/9 = 77, which stays below the 80 pass mark. The
     * first time the mark is reached, the part is marked completed and a toast shows; the
     * isCompleted check stops repeats.
     */
    private void updateProgress() {
        int correct = 0, total = 0;
        for (BaseQuestion question : questions) {
            correct += question.correctValue();
            total += question.itemCount();
        }
        int percent = (correct * 100) / total;
        tvComplete.setText(percent + "%");
        partDetail.setProgress(correct);
        if (percent >= 80 && !partDetail.isCompleted()) {
            partDetail.markCompleted();
            AndroidUtils.showToastResource(R.string.pass_notifi);
        }
    }

    /**
     * With a file path, it recomputes totals from all questions, saves them under that path and
     * partId, and posts an IndexedItem tagged 24. Without one, progress is updated only while
     * layoutTop is visible, and a non-null result then overwrites the progress that updateProgress
     * set with result.correct.
     */
    @Override
    public void onResult(VKetQua.Score2 result) {
        if (filePath != null) {
            int total = 0, correct = 0;
            for (BaseQuestion question : questions) {
                correct += question.correctValue();
                total += question.itemCount();
            }
            LearnProgressUtils.setTotalScore(filePath, partId, total);
            LearnProgressUtils.saveScoreIfHigher(filePath, partId, correct);
            EventBus.getDefault().post(new IndexedItem(24, partId));
        } else {
            if (layoutTop.getVisibility() == View.VISIBLE) {
                updateProgress();
            }
            if (result != null)
                partDetail.setProgress(result.correct);
        }
    }

    @Override
    public void onOrderChecked(boolean success) {
        // MediaPlayer.start throws IllegalStateException when the player cannot start, for example
        // after release in onDestroy. The catch only logs it.
        try {
            if (success) {
                correctSound.start();
            } else {
                failSound.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * btnClose goes through onBackPressed, the same path the back key takes.
     */
    @OnClick({R.id.btnClose, R.id.btnList})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                onBackPressed();
                break;
            case R.id.btnList:
                // Opens the question list for a result. onActivityResult turns its result code
                // back into an index.
                DialogListQuestion.start(this, partDetail, questions, requestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The question list dialog returns RESULT_FIRST_USER plus the chosen question index as the
        // result code; a cancel returns RESULT_CANCELED.
        if (requestCode == this.requestCode && resultCode >= RESULT_FIRST_USER) {
            currentIndex = resultCode - RESULT_FIRST_USER;
            showQuestion(true);
        }
    }

    @OnClick(R.id.btnNext)
    public void btnNextClick(View v) {
        // On the last question the tap is ignored. Otherwise the index advances and the clamps
        // keep it inside the list, for example 3 of size 10 becomes 4.
        if (currentIndex == questions.size() - 1)
            return;
        currentIndex++;
        if (currentIndex < 0)
            currentIndex = 0;
        if (currentIndex >= questions.size()) {
            currentIndex = questions.size() - 1;
        }

        showQuestion(true);
    }

    @OnClick(R.id.btnPrev)
    public void btnPrevClick(View v) {
        // At index 0 the decrement gives -1 and the clamp restores 0, which re-creates the first
        // question's view.
        currentIndex--;
        if (currentIndex < 0)
            currentIndex = 0;
        if (currentIndex >= questions.size()) {
            currentIndex = questions.size() - 1;
        }
        showQuestion(true);
    }

    @Override
    public void finish() {
        // Stops all SoundHelper playback and posts the part tagged 23, so subscribers see its
        // progress before the activity closes.
        SoundHelper.stopAll(false);
        EventBus.getDefault().post(new IndexedItem(23, partDetail));
        super.finish();
        overridePendingTransition(com.payment.R.anim.no_anim, com.payment.R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // A player that was never created throws here. The catch lets super.onDestroy still run,
        // and the background task releases the players it creates afterwards.
        try {
            failSound.release();
            correctSound.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Time of the last ad load. It starts at 0, so the first loadAds call always loads.
     */
    private long lastAdTime;

    // Reloads the native ad at most once every 30 seconds.
    private void loadAds(FrameLayout adsLayout) {
        long time = System.currentTimeMillis();
        if (time - lastAdTime > 30000) {
            AdsLoader.showBanner(this, adsLayout);
            lastAdTime = time;
        }
    }
}
