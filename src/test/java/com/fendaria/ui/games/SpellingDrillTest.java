/*
 * Plays the lesson list's two spelling drills, the typed one and the on-screen keyboard one, once
 * to a win and once to a loss. word() finds the word to spell, wrong() gives a letter sure to
 * differ from its first letter, and press() taps the key labelled with a letter. Each win makes
 * exactly one mistake on the first word, so the stars come out as the lives minus one. Each loss
 * repeats one wrong letter until the lives run out, and result() reads how the finished drill
 * ended.
 */
package com.fendaria.ui.games;

import static com.fendaria.ui.games.GamePlayTest.result;
import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.games.GameSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaria.tieng.anh.phat.am.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 10: the two spelling drills from the lesson's game list, each to a win and to a loss,
 * with their lives rules (5 lives and the 6th mistake ends the typed drill; 3 lives and the 4th
 * ends the keyboard drill, whose game over starts it again; stars = lives left, 0 after a loss).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SpellingDrillTest {
    /**
     * Opened again in setUp for each test; each test opens its drill twice from this same list.
     */
    private ActivityListGame list;

    @Before
    public void setUp() {
        host();
        list = gameList();
    }

    /** The drill's word strip: the plain TextView the drill adds in a frame on its root. */
    static TextView word(Activity drill) {
        // Only views whose class is exactly TextView count, so Buttons, EditTexts and other
        // TextView subclasses are passed over.
        for (TextView tv : findAll(drill.findViewById(com.payment.R.id.root), TextView.class)) {
            // The parent's parent must be root itself, which keeps only a TextView inside a frame
            // sitting directly on root; the first such one is returned.
            if (tv.getClass() == TextView.class && tv.getParent().getParent() == drill.findViewById(com.payment.R.id.root)) {
                return tv;
            }
        }
        throw new AssertionError("no word strip");
    }

    static char wrong(char expected) {
        // 'q' is the usual wrong letter; when the expected letter is q or Q, 'x' is used instead,
        // so the result never matches in any case.
        return Character.toLowerCase(expected) == 'q' ? 'x' : 'q';
    }

    @Test
    public void typedSpellingDrill() {
        GameLuyenTuActivity drill = openGame(list, R.string.LuyenNghe, GameLuyenTuActivity.class);
        EditText input = drill.findViewById(R.id.edt);
        drill.findViewById(R.id.btn_start).performClick();
        // Twelve rounds are played, and the word strip is read afresh at the start of each.
        for (int round = 0; round < 12; round++) { // six words, each twice
            String word = word(drill).getText().toString();
            // Only the first round gets one wrong letter before the word, costing one of five
            // lives, hence "true 4" below.
            if (round == 0) {
                input.append(String.valueOf(wrong(word.charAt(0))));
            }
            for (char c : word.toCharArray()) {
                input.append(String.valueOf(Character.toUpperCase(c))); // letters match in any case
            }
            // Time is moved on between rounds so the next read of the strip sees the following
            // word.
            advance(1500);
        }
        assertEquals("true 4", result(drill));

        drill = openGame(list, R.string.LuyenNghe, GameLuyenTuActivity.class);
        input = drill.findViewById(R.id.edt);
        drill.findViewById(R.id.btn_start).performClick();
        // The same wrong letter is typed every time: five mistakes still leave the drill open, and
        // the sixth ends it with no stars.
        char bad = wrong(word(drill).getText().charAt(0));
        for (int i = 0; i < 5; i++) {
            input.append(String.valueOf(bad));
        }
        assertFalse(drill.isFinishing());
        input.append(String.valueOf(bad));
        assertEquals("false 0", result(drill));
    }

    static void press(Activity drill, char letter) {
        for (Button key : findAll(drill.findViewById(com.payment.R.id.root), Button.class)) {
            // Key labels are compared in upper case, and the first key that matches is clicked.
            if (key.getText().toString().equals(String.valueOf(Character.toUpperCase(letter)))) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    @Test
    public void keyboardSpellingDrill() {
        GameLuyenPhatAmActivity drill = openGame(list, R.string.p1_game_keyboard, GameLuyenPhatAmActivity.class);
        drill.findViewById(R.id.btn_start).performClick();
        for (int w = 0; w < 6; w++) {
            String word = word(drill).getText().toString();
            // The counter ending in "/6" shows how many words are done, so it reads w/6 at the
            // start of word w.
            assertEquals(w + "/6", findAll(drill.findViewById(com.payment.R.id.root), TextView.class).stream()
                    .filter(tv -> tv.getText().toString().endsWith("/6")).findFirst().get().getText().toString());
            if (w == 0) {
                // One wrong key on the first word costs one of three lives, hence "true 2".
                press(drill, wrong(word.charAt(0)));
            }
            for (char c : word.toCharArray()) {
                press(drill, c);
            }
            advance(3000);
        }
        assertEquals("true 2", result(drill));

        drill = openGame(list, R.string.p1_game_keyboard, GameLuyenPhatAmActivity.class);
        drill.findViewById(R.id.btn_start).performClick();
        char bad = wrong(word(drill).getText().charAt(0));
        // Three wrong keys use up the three lives; the fourth below brings up the game-over dialog
        // instead of finishing.
        for (int i = 0; i < 3; i++) {
            press(drill, bad);
        }
        press(drill, bad);
        AlertDialog gameOver = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(drill.getString(R.string.game_over_mes), shadowOfDialog(gameOver));
        assertFalse(drill.isFinishing());
        // The dialog's positive button is what puts the drill back to its start state, checked
        // below.
        gameOver.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        // Issue 20: game over brings back the Start button with three lives, not the results screen.
        assertFalse(drill.isFinishing());
        // No started activity means no results screen was opened.
        assertNull(shadowOf(drill).getNextStartedActivity());
        assertEquals(View.VISIBLE, drill.findViewById(R.id.btn_start).getVisibility());
        for (int life : new int[]{R.id.v1, R.id.v2, R.id.v3}) {
            assertEquals(View.VISIBLE, drill.findViewById(life).getVisibility());
        }
        // While the drill waits on Start, a key press only raises the click_start toast.
        press(drill, bad);
        assertEquals(drill.getString(R.string.click_start), ShadowToast.getTextOfLatestToast());
    }

    static String shadowOfDialog(AlertDialog dialog) {
        // Reads the dialog's message through its Robolectric shadow so it can be compared with the
        // game_over_mes string.
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
