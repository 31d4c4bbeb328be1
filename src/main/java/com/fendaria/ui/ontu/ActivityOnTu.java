/*
 * Runs a review session over vocabulary passed in the intent. onCreate loads the two feedback
 * sounds and builds the question list on a background thread, then shows the first question on the
 * main thread via QuestionFactory. Each answer reaches onAnswer, which slides in the bottom bar
 * and plays a sound. A right answer moves on by itself after one second, a wrong one waits for the
 * continue button, and a null view from QuestionFactory ends the activity. A layout listener
 * tracks whether the soft keyboard is open, and that flag is passed to each new question and
 * checked on answer.
 */
package com.fendaria.ui.ontu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.sound.SoundHelper;
import com.alraRix.utils.Logger;
import com.my.rn.ads.NetworkAdRouter;

import generalUtils.ads.banner.AdsHelper;
import generalUtils.helpers.AndroidUtils;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;

public class ActivityOnTu extends GeneralActivity implements OnTuViewBaseQuestion.OnAnswerListener {
    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;
    @BindView(com.payment.R.id.root)
    FrameLayout layoutRoot;
    @BindView(R.id.layoutBottom)
    FrameLayout layoutBottom;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.layoutAds)
    FrameLayout layoutAds;

    /**
     * vocabularies and questions are written on the loading thread and only read after its posted
     * step runs on the main thread.
     */
    private ArrayList<VocabularyObj> vocabularies;
    private ArrayList<QuestionItem> questions;
    private OnTuViewBaseQuestion currentView;
    private MediaPlayer correctSound;
    private MediaPlayer wrongSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_tu);
        ButterKnife.bind(this);
        // The result bar stays hidden until the first answer slides it in.
        layoutBottom.setVisibility(View.GONE);

        //load data
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadSounds();
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A screen destroyed before the players existed could not release them: done here.
                        if (isDestroyed()) {
                            correctSound.release();
                            wrongSound.release();
                        }
                        loadQuestion();
                    }
                });
            }
        }).start();
        registerKeyboardListener();

        initAds(layoutAds);
    }

    private void loadQuestion() {
        progress.setVisibility(View.GONE);
        currentView = QuestionFactory.showQuestion(layoutContent, questions, this, this, keyboardOpen);
    }

    /**
     * Runs off the main thread; questions depends on vocabularies, so the intent extra is read
     * before buildQuestions.
     */
    private void loadSounds() {
        vocabularies = getIntent().getParcelableArrayListExtra("DATA");
        correctSound = MediaPlayer.create(this, R.raw.click_correct);
        wrongSound = MediaPlayer.create(this, R.raw.clickfail);
        correctSound.setVolume(.2f, .2f);
        wrongSound.setVolume(.2f, .2f);
        questions = QuestionFactory.buildQuestions(vocabularies);
    }

    @OnClick(R.id.btnHocTiep)
    public void btnHocTiepClick() {
        // A tap before a right answer's own move on takes its place.
        MyApplication.getMainHandler().removeCallbacks(nextRunnable);
        initAds(layoutAds);
        currentView = QuestionFactory.showQuestion(layoutContent, questions, this, this, keyboardOpen);
        // A null view means QuestionFactory has no question left to show, so the session closes
        // instead of hiding the bar.
        if (currentView == null)
            finish();
        else {
            QuestionFactory.slideOut(layoutBottom);
        }
    }

    @Override
    public void onAnswer(boolean correct, QuestionItem question) {
        Logger.log("callbackAnswer: " + correct);
        // The keyboard is toggled only when the layout listener last reported it open.
        if (keyboardOpen) {
            AndroidUtils.toggleKeyboard(this);
        }
        QuestionFactory.slideIn(layoutBottom);
        currentView = null;
        if (correct) {
            correctSound.start();
            // The same runnable is removed by the continue button and by onDestroy, so a tap
            // within the second shows only one next question and nothing runs after the screen is
            // gone.
            MyApplication.getMainHandler().postDelayed(nextRunnable, 1000);
        } else
            wrongSound.start();
    }

    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            btnHocTiepClick();
        }
    };

    public static void start(Activity context, ArrayList<VocabularyObj> data) {
        Intent intent = new Intent(context, ActivityOnTu.class);
        intent.putParcelableArrayListExtra("DATA", data);
        context.startActivity(intent);
    }

    private boolean keyboardOpen;

    private void registerKeyboardListener() {
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Threshold for minimal keyboard height.
            final int baseHeightDp = 100;
            // On API 21 and later, 48 dp are added to the 100 dp base. For example, at density 2.0
            // the 148 dp threshold is 296 px; a 1920 px root with a 1500 px visible frame gives a
            // 420 px difference, which counts as open.
            final int thresholdDp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? baseHeightDp + 48 : baseHeightDp;
            final Rect visibleFrame = new Rect();
            private boolean previousOpen;

            @Override
            public void onGlobalLayout() {
                int thresholdPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, thresholdDp, layoutRoot.getResources().getDisplayMetrics());

                layoutRoot.getWindowVisibleDisplayFrame(visibleFrame);
                int heightDiff = layoutRoot.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                boolean open = heightDiff >= thresholdPx;
                // previousOpen starts false, so only changes are passed on, and a keyboard that is
                // closed at start causes no call.
                if (open == previousOpen) {
                    return;
                }
                previousOpen = open;
                setKeyboardOpen(open);
            }
        });
    }

    private void setKeyboardOpen(boolean open) {
        keyboardOpen = open;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkAdRouter.getInstance().onActivityResumed(this);
        AdsHelper.prepareView(layoutAds.getChildAt(0));
    }

    @Override
    protected void onPause() {
        AdsHelper.releaseView(layoutAds.getChildAt(0));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The pending move-on is cancelled first so btnHocTiepClick cannot run on a destroyed
        // screen.
        MyApplication.getMainHandler().removeCallbacks(nextRunnable);
        // Any exception during cleanup is caught, so super.onDestroy() still runs. This includes
        // the sound players still being null if the loading thread has not finished; its posted
        // step releases them then.
        try {
            SoundHelper.stopAll(false);
            AdsHelper.refreshView(layoutAds.getChildAt(0));
            wrongSound.release();
            correctSound.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initAds(FrameLayout layout) {
    }

    /**
     * Gives the interstitial callback a path to the default back action; a reference to
     * onBackPressed here would run this override again.
     */
    private void goBackSuper(){
        super.onBackPressed();
    }
    @Override
    public void onBackPressed() {
        NetworkAdRouter.showInterstitial(this, this::goBackSuper);
    }
}
