/*
 * Gives game fragments shared helpers for the ActivityGame that hosts them: the word list, ending
 * the game, sounds, lives and background music. Each helper casts getActivity() to ActivityGame,
 * so it works only while the fragment is attached to that activity.
 */
package com.fendaria.ui.games;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;
import com.alraRix.utils.Prefs;

import java.util.ArrayList;

public abstract class BaseGameFragment extends Fragment {
    protected ArrayList<VocabularyObj> getWords() {
        return (((ActivityGame) getActivity()).vocabularyList);
    }

    protected void finishGame(boolean win) {
        ((ActivityGame) getActivity()).onGameFinished(win);
    }

    protected void playCorrectSound() {
        ((ActivityGame) getActivity()).correctSound.start();
    }

    // Returns true when no lives are left
    protected boolean decrementLives() {
        ActivityGame activity = ((ActivityGame) getActivity());
        activity.wrongSound.start();
        // visibleCount is the life counter kept by ActivityGame. It is lowered before
        // updateAnswerViews so the redraw shows the new count.
        activity.visibleCount--;
        activity.updateAnswerViews();
        return activity.visibleCount <= 0;
    }


    protected void playBackgroundMusic() {
        // The setting counts as on when unset. When it is off, no music starts and the audio icon
        // is shown in its muted state.
        if (Prefs.getBoolean("BG_MUSIC", true)) {
            ((ActivityGame) getActivity()).playBackgroundMusic();
        } else {
            ((ActivityGame) getActivity()).imvPlayAudio.setVisibility(View.VISIBLE);
            ((ActivityGame) getActivity()).imvPlayAudio.setImageResource(R.drawable.no_audio_white);
        }
    }
}
