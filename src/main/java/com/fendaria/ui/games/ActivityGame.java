/*
 * Runs one game screen: start packs the fragment class, vocabulary list, session and an optional
 * argument bundle into the intent, and onCreate reads them back, creates the fragment by
 * reflection and places it in layoutContent. The hosted fragment can reach the public
 * vocabularyList and visibleCount fields and the public methods playBackgroundMusic,
 * updateAnswerViews and onGameFinished. visibleCount sets how many of the five answer views are
 * shown and becomes the star count on the results screen. The speaker icon toggles background
 * music, the choice is stored under BG_MUSIC, and music is released whenever the activity stops.
 */
package com.fendaria.ui.games;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.games.luyenNoi.FgGameLuyenNoi;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.AssetSoundPlayer;
import com.alraRix.utils.Prefs;

import generalUtils.ui.GeneralActivity;
import generalUtils.ui.dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.Random;

public class ActivityGame extends GeneralActivity {
    @BindView(R.id.backgroundLayout)
    FrameLayout backgroundLayout;
    /**
     * Short click players created in onCreate at 40% volume and released in onDestroy.
     */
    MediaPlayer correctSound, wrongSound;
    public ArrayList<VocabularyObj> vocabularyList;
    private Fragment contentFragment;
    /**
     * Number of answer views updateAnswerViews shows, expected within 0..5; it starts at 5 and is
     * passed on as the star count when the game ends.
     */
    public int visibleCount;
    /**
     * Holds v1..v5 from bindAnswerViews, so index i maps to view v(i+1).
     */
    private View[] answerViews;
    @BindView(R.id.imvPlayAudio)
    ImageView imvPlayAudio;
    private Session session;
    /**
     * Null whenever no track is playing; imvPlayAudioClick uses this null check as the on/off
     * state.
     */
    private MediaPlayer bgMusicPlayer;

    /**
     * @param dataBun: pass to fragment's @setArguments
     * @param fragmentClazz: fragment class, instantiated through its no-arg constructor
     */
    public static void start(Activity context, Bundle dataBun, Class<?> fragmentClazz, ArrayList<VocabularyObj> vocabularyList, Session session) {
        // onCreate reads these keys back: CLAZZ for the fragment class, DATA for the list and ID
        // for the session; DATA1 is added only when a bundle was given.
        Intent i = new Intent(context, ActivityGame.class);
        i.putExtra("CLAZZ", fragmentClazz);
        i.putParcelableArrayListExtra("DATA", vocabularyList);
        i.putExtra("ID", session);
        if (dataBun != null)
            i.putExtra("DATA1", dataBun);
        context.startActivity(i);
    }

    private void bindAnswerViews() {
        answerViews = new View[5];
        answerViews[0] = findViewById(R.id.v1);
        answerViews[1] = findViewById(R.id.v2);
        answerViews[2] = findViewById(R.id.v3);
        answerViews[3] = findViewById(R.id.v4);
        answerViews[4] = findViewById(R.id.v5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The session is read before super.onCreate and the soft input mode is set ahead of
        // setContentView; unit index 7 keeps the keyboard visible without resizing the layout.
        // start must supply a session, because a null one throws here.
        session = getIntent().getParcelableExtra("ID");
        if (session.unitIndex == 7) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        bindAnswerViews();
        // The speaker icon stays hidden until playBackgroundMusic first runs.
        imvPlayAudio.setVisibility(View.GONE);
        vocabularyList = getIntent().getParcelableArrayListExtra("DATA");
        Bundle extras = getIntent().getExtras();
        Class fragmentClass = (Class) extras.get("CLAZZ");
        // load fragment magic
        try {
            // The fragment class needs a public no-arg constructor; on any failure the stack trace
            // is printed and the activity carries on with an empty content area.
            contentFragment = (Fragment) fragmentClass.newInstance();
            Bundle dataBun = getIntent().getBundleExtra("DATA1");
            if (dataBun != null)
                contentFragment.setArguments(dataBun);

            getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, contentFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        correctSound = MediaPlayer.create(this, R.raw.click_correct);
        wrongSound = MediaPlayer.create(this, R.raw.clickfail);
        correctSound.setVolume(0.4f, 0.4f);
        wrongSound.setVolume(0.4f, 0.4f);
        // All five answer views start visible.
        visibleCount = 5;
        updateAnswerViews();
    }

    @OnClick(R.id.imvPlayAudio)
    public void imvPlayAudioClick() {
        // A live player means music is on, so the tap turns it off; otherwise it turns music on.
        if (bgMusicPlayer != null) {
            imvPlayAudio.setImageResource(R.drawable.no_audio_white);
            releaseBackgroundMusic();
            Prefs.putBoolean("BG_MUSIC", false);
        } else {
            Prefs.putBoolean("BG_MUSIC", true);
            playBackgroundMusic();
        }
    }


    public void playBackgroundMusic() {
        // Releasing first means repeated calls never leave two looping players alive.
        releaseBackgroundMusic();
        imvPlayAudio.setVisibility(View.VISIBLE);
        imvPlayAudio.setImageResource(R.drawable.audio_white);
        Random rand = new Random();

        // nextInt(2) + 1 yields 1 or 2: 1 picks bg1 and 2 picks bg3, each about half the time.
        int what = rand.nextInt(2) + 1;
        if (what != 1)
            bgMusicPlayer = MediaPlayer.create(this, R.raw.bg3);
        else
            bgMusicPlayer = MediaPlayer.create(this, R.raw.bg1);
        bgMusicPlayer.setLooping(true);
        bgMusicPlayer.start();
    }

    private void releaseBackgroundMusic() {
        if (bgMusicPlayer != null) {
            try {
                bgMusicPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reset to null even when release threw, so the next toggle treats music as off.
        bgMusicPlayer = null;
    }


    public void onGameFinished(boolean isVictory) {
        if (isVictory)
            AssetSoundPlayer.playSoundAtVolume(this, "amthanh/win1.ogg", 0.2f);
        else
            AssetSoundPlayer.playSoundAtVolume(this, "amthanh/gameover.ogg", 0.2f);
        // The remaining visibleCount becomes the rating: with 3 views left, three stars are shown.
        // finish drops the game screen, so pressing back on the results does not return to it.
        ActivityStatictisAnswer.start(this, vocabularyList, session, isVictory, visibleCount);
        finish();
    }

    public void updateAnswerViews() {
        // active count
        for (int i = 0; i < visibleCount; i++) {
            // Example: visibleCount 3 shows v1 to v3 and hides v4 and v5. Values above 5 would
            // index past the five-entry array, and a negative value changes nothing.
            answerViews[i].setVisibility(View.VISIBLE);
        }
        if (visibleCount < 5 && visibleCount >= 0)
            for (int i = visibleCount; i < 5; i++) {
                answerViews[i].setVisibility(View.GONE);
            }
    }


    @Override
    public void onBackPressed() {
        // Back leaves the game only after OK in the confirm dialog; Cancel keeps the game running.
        DialogHelper.createMaterialBuilder(this).content(R.string.confirm_quit_game).
                positiveText(com.payment.R.string.OK).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                ActivityGame.super.onBackPressed();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the speaking fragment, and super is skipped in that case; every other
        // fragment falls through to the default handling.
        if (contentFragment instanceof FgGameLuyenNoi) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music stops once the screen is no longer visible, and nothing in this class restarts it
        // on return.
        releaseBackgroundMusic();
    }

    @Override
    protected void onDestroy() {
        // The catch lets super.onDestroy still run if releasing a player throws.
        try {
            wrongSound.release();
            correctSound.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
