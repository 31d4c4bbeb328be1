/*
 * Shows the outcome of a game: start carries the vocabulary list, session, win flag and star
 * count, and onCreate turns them into the heading, rating and advice text and records the stars
 * under the session key. The buttons either close the screen, replay the same session, open
 * flashcards or review for the same words, or show a notice.
 */
package com.fendaria.ui.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.flashcard.FgFlashcard;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.ontu.ActivityOnTu;
import com.fendaria.utils.LearnProgressUtils;
import com.my.rn.ads.NetworkAdRouter;

import generalUtils.ui.GeneralActivity;
import generalUtils.ui.dialogs.DialogHelper;

import java.util.ArrayList;

public class ActivityStatictisAnswer extends GeneralActivity {
    @BindView(R.id.layoutAds)
    FrameLayout layoutAds;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvStatusGame)
    TextView tvStatusGame;
    @BindView(R.id.btnLeaderBoard)
    ImageView btnLeaderBoard;
    @BindView(R.id.tvNenOntap)
    TextView tvNenOntap;
    private ArrayList<VocabularyObj> vocabularyList;
    private Session session;
    /**
     * stars is the visibleCount of the finished game, sent under the ID1 key.
     */
    public static void start(Activity context, ArrayList<VocabularyObj> vocabularyList, Session session, boolean isVictory, int stars) {
        Intent i = new Intent(context, ActivityStatictisAnswer.class);
        i.putExtra("DATA", vocabularyList);
        i.putExtra("ID", session);
        i.putExtra("BOOL", isVictory);
        i.putExtra("ID1", stars);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statictis_answer);
        ButterKnife.bind(this);
        boolean isVictory = getIntent().getBooleanExtra("BOOL", false);
        // Missing extras fall back to a loss and zero stars.
        int stars = getIntent().getIntExtra("ID1", 0);
        session = getIntent().getParcelableExtra("ID");
        vocabularyList = getIntent().getParcelableArrayListExtra("DATA");

        // Notifies the ad router that this screen has opened, before any views are filled.
        NetworkAdRouter.getInstance().onActivityOpened(this);

        ratingBar.setRating(stars);
        if (isVictory)
            tvStatusGame.setText(R.string.CONGRATULATIONS);
        else
            tvStatusGame.setText(R.string.game_over);
        // Only a full five stars gets the top message; with 4 stars the advice to review again is
        // shown.
        if (stars < 5)
            tvNenOntap.setText(R.string.nen_On_tap_lai);
        else
            tvNenOntap.setText(R.string.tuyetdoi_tuyet_voi);
        // Calls getKey on the session, so the session must be present here.
        LearnProgressUtils.saveBestScoreInBackground(session.getKey(), stars);
    }

    @OnClick({R.id.btnHome, R.id.btnReplay, R.id.btnLeaderBoard, R.id.btnLuyenTap, R.id.btnHocLai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHome:
                finish();
                break;
            case R.id.btnReplay:
                // Starts the game again for the same session and list, then closes this screen so
                // back skips it.
                GameListFragment.launchGame(this, session, vocabularyList);
                finish();
                break;
            case R.id.btnHocLai:
                // Flashcards and review open on top and leave this screen underneath.
                FgFlashcard.start(this, vocabularyList);
                break;
            case R.id.btnLuyenTap:
                ActivityOnTu.start(this, vocabularyList);
                break;
            case R.id.btnLeaderBoard:
                // The leaderboard button only shows a notice dialog.
                DialogHelper.createMaterialBuilder(this).content(R.string.beta_feature).positiveText(com.payment.R.string.OK).show();
                break;
        }
    }

}
