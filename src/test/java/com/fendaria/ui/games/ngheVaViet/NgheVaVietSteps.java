/*
 * Reaches into the listen-and-write game from its own package: expected() reads the answer field
 * of the currentQuestion held by the fragment in layoutContent, and answer() types into edt and
 * taps btnDone.
 */
package com.fendaria.ui.games.ngheVaViet;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fendaria.tieng.anh.phat.am.R;

/** The listen-and-write game's question on screen, read in its own package. */
public final class NgheVaVietSteps {
    private NgheVaVietSteps() {
    }

    public static String expected(FragmentActivity game) {
        FgGameNgheVaViet fragment = (FgGameNgheVaViet) game.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        return fragment.currentQuestion.answer;
    }

    /** Types the answer and taps Done. */
    public static void answer(FragmentActivity game, String typed) {
        ((EditText) game.findViewById(R.id.edt)).setText(typed);
        game.findViewById(R.id.btnDone).performClick();
    }
}
