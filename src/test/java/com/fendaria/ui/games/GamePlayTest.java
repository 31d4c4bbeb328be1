/*
 * Plays four games hosted by ActivityGame from the lesson's game list, each once to a win and once
 * to a loss. A game starts with five lives; every wrong answer costs one, and the results screen
 * receives whether it was won and the lives left as stars. The static helpers (result, tiles,
 * tile, missEveryPicture, playMatching, speak) read the game's views to find the right or wrong
 * answer, so they follow whatever the shipped words are. ResultsScreenTest reuses playMatching.
 * Timing comes from advance, with every media lasting one second through host.
 */
package com.fendaria.ui.games;

import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.games.GameSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alraRix.utils.Prefs;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.games.findImage.VImageVoca;
import com.fendaria.ui.games.khopTu.VKhopTu;
import com.fendaria.ui.games.ngheVaViet.ListeningQuestion;
import com.fendaria.ui.games.ngheVaViet.NgheVaVietSteps;
import com.fendaria.ui.objects.VocaSample;
import com.fendaria.ui.objects.VocabularyObj;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Issue 10: the four games hosted by ActivityGame, each played from the lesson's game list to a win
 * and to a loss on the shipped words; the results screen gets the stars left (lives = stars).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class GamePlayTest {
    /**
     * Each test gets a fresh list, opened in setUp.
     */
    private ActivityListGame list;

    @Before
    public void setUp() {
        host();
        list = gameList();
    }

    /** The results screen the finished game started: its "won" flag and stars. */
    static String result(Activity game) {
        // Gives the finished game time to start the results screen; nextIntent then destroys the
        // finishing game. The returned text reads like "true 4": won, four stars.
        advance(100);
        Intent intent = nextIntent(game, ActivityStatictisAnswer.class);
        assertTrue(game.isFinishing());
        return intent.getBooleanExtra("BOOL", false) + " " + intent.getIntExtra("ID1", -1);
    }

    @Test
    public void findThePicture() {
        ActivityGame game = openGame(list, R.string.Tim_hinh_anh, ActivityGame.class);
        // Lets the game show its first question before the tiles are read.
        advance(400);
        for (int q = 0; q < 5; q++) { // the five words with a picture
            assertEquals((q + 1) + "/5", text(game, R.id.tvNoCurrentQues));
            if (q == 0) {
                // One life lost out of five leaves the 4 stars asserted below.
                tile(game, false).performClick(); // one wrong pick: a life lost, same question
            }
            tile(game, true).performClick();
            // One second, the length host gives every media, before the next question is read.
            advance(1000);
        }
        assertEquals("true 4", result(game));

        game = openGame(list, R.string.Tim_hinh_anh, ActivityGame.class);
        advance(400);
        missEveryPicture(game);
    }

    /** Picks every wrong picture before the right one, question after question, until the game is lost. */
    static void missEveryPicture(ActivityGame game) {
        // A round taps every wrong tile, so the lives run out and the loop ends on the finishing
        // game, which must report a loss with no stars.
        while (!game.isFinishing()) {
            for (VImageVoca wrong : tiles(game, false)) {
                wrong.performClick();
            }
            tile(game, true).performClick();
            advance(1000);
        }
        assertEquals("false 0", result(game));
    }

    static List<VImageVoca> tiles(Activity game, boolean right) {
        String word = text(game, R.id.tvVoca);
        List<VImageVoca> found = new ArrayList<>();
        for (VImageVoca tile : findAll(game.findViewById(R.id.vShowListVoca), VImageVoca.class)) {
            // The right tile is the one whose word equals the shown word; right = false collects
            // all the others in view order.
            if (tile.vocabulary.word.equals(word) == right) {
                found.add(tile);
            }
        }
        return found;
    }

    static VImageVoca tile(Activity game, boolean right) {
        // get(0) throws if no tile of that kind is on screen.
        return tiles(game, right).get(0);
    }

    @Test
    public void matchWords() {
        ActivityGame game = openGame(list, R.string.KhopTu, ActivityGame.class);
        // Two mistakes out of five lives give "true 3".
        playMatching(game, 2);
        assertEquals("true 3", result(game));

        game = openGame(list, R.string.KhopTu, ActivityGame.class);
        // Five mistakes use up every life before any round is played.
        playMatching(game, 5);
        assertEquals("false 0", result(game));
    }

    /** Makes `mistakes` wrong pairs first, then matches every pair of the 20 rounds. */
    static void playMatching(ActivityGame game, int mistakes) {
        int[] left = {R.id.l1, R.id.l2, R.id.l3, R.id.l4};
        int[] right = {R.id.r1, R.id.r2, R.id.r3, R.id.r4};
        for (int m = 0; m < mistakes; m++) {
            // Each mistake pairs the first left tile with the first right tile of another
            // vocabulary; the objects are compared by reference.
            VKhopTu l = game.findViewById(left[0]);
            for (int r : right) {
                VKhopTu tile = game.findViewById(r);
                if (tile.vocabulary != l.vocabulary) {
                    l.performClick();
                    tile.performClick();
                    break;
                }
            }
        }
        // The isFinishing check stops the rounds once a lost game finishes.
        for (int round = 0; round < 20 && !game.isFinishing(); round++) {
            assertEquals((round + 1) + "/20", text(game, R.id.tvNoCurrentQues));
            for (int l : left) {
                VKhopTu meaning = game.findViewById(l);
                for (int r : right) {
                    VKhopTu word = game.findViewById(r);
                    // Only a visible right tile is tapped, so a tile already hidden in this round
                    // is skipped.
                    if (word.vocabulary == meaning.vocabulary && word.getVisibility() == View.VISIBLE) {
                        meaning.performClick();
                        word.performClick();
                        break;
                    }
                }
            }
        }
    }

    @Test
    public void musicToggleAndQuitDialog() {
        ActivityGame game = openGame(list, R.string.KhopTu, ActivityGame.class); // a game with music
        assertEquals(View.VISIBLE, game.findViewById(R.id.imvPlayAudio).getVisibility());
        // Each argument's default is the opposite of the expected value, so the asserts pass only
        // if the toggle wrote BG_MUSIC.
        game.findViewById(R.id.imvPlayAudio).performClick();
        assertFalse(Prefs.getBoolean("BG_MUSIC", true));
        advance(100); // ButterKnife takes one click per frame
        game.findViewById(R.id.imvPlayAudio).performClick();
        assertTrue(Prefs.getBoolean("BG_MUSIC", false));

        // Back press does not leave at once; it shows the quit dialog, and the game finishes only
        // on the positive button.
        game.onBackPressed();
        MaterialDialog quit = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.confirm_quit_game), quit.getContentView().getText().toString());
        assertFalse(game.isFinishing());
        quit.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void speakTheWords() {
        ActivityGame game = openGame(list, R.string.LuyenNoi, ActivityGame.class);
        for (int q = 0; q < 5; q++) { // the five words with audio
            String word = text(game, R.id.tvVoca);
            speak(game, q == 0 ? "hello" : word);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Saying "hello" misses the word and costs one life, so the game ends with 4 stars.
            if (q == 0) { // a miss, then "Try again" costs no second life
                dialog.getActionButton(DialogAction.NEGATIVE).performClick();
                speak(game, word);
                dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            }
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
        assertEquals("true 4", result(game));

        game = openGame(list, R.string.LuyenNoi, ActivityGame.class);
        for (int q = 0; q < 5; q++) {
            // Every word is missed and each miss is confirmed, so the five lives run out.
            speak(game, "hello");
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        }
        assertEquals("false 0", result(game));
    }

    /** Taps the microphone and answers the recognizer intent it starts with this text. */
    static void speak(ActivityGame game, String heard) {
        game.findViewById(R.id.btnSpeak).performClick();
        // The microphone must ask for speech recognition by result; taking this intent also takes
        // it out of the queue for the next call.
        ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent heardIntent = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(heard)));
        // The recognizer's answer is a list holding one string, delivered as a successful result.
        shadowOf(game).receiveResult(asked.intent, Activity.RESULT_OK, heardIntent);
        advance(100);
    }

    @Test
    public void listenAndWrite() {
        ActivityGame game = openGame(list, R.string.Nghe_va_viet, ActivityGame.class);
        // Seven questions: five words with audio and two sample sentences.
        for (int q = 0; q < 7; q++) { // five words with audio, two sample sentences
            assertEquals((q + 1) + "/7", text(game, R.id.tvNoCurrentQues));
            if (q == 0) {
                NgheVaVietSteps.answer(game, "wrong");
                advance(500);
            }
            // The expected text in upper case with a trailing space is still taken as right, so
            // the check ignores case and surrounding spaces.
            NgheVaVietSteps.answer(game, NgheVaVietSteps.expected(game).toUpperCase() + " ");
            advance(500);
        }
        assertEquals("true 4", result(game));

        game = openGame(list, R.string.Nghe_va_viet, ActivityGame.class);
        for (int q = 0; q < 5; q++) {
            // Five wrong answers use all five lives, so the game ends before the sixth question.
            NgheVaVietSteps.answer(game, "wrong");
            advance(500);
        }
        assertEquals("false 0", result(game));
    }

    /** Issue 28: Done and the keyboard's action key pressed together count one answer; an empty word makes no sentence question. */
    @Test
    public void listenAndWriteTakesOneAnswerAtATime() {
        ActivityGame game = openGame(list, R.string.Nghe_va_viet, ActivityGame.class);
        EditText edt = game.findViewById(R.id.edt);
        NgheVaVietSteps.answer(game, NgheVaVietSteps.expected(game));
        edt.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The right answer, sent both by answer and by the Done action, must advance only one
        // question, to 2/7.
        advance(500);
        assertEquals("2/7", text(game, R.id.tvNoCurrentQues));
        NgheVaVietSteps.answer(game, "wrong");
        edt.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A wrong answer sent by both paths must leave visibleCount at 4.
        assertEquals(4, game.visibleCount);

        VocabularyObj empty = new VocabularyObj();
        empty.word = "";
        empty.samples = new ArrayList<>(Collections.singletonList(new VocaSample()));
        empty.samples.get(0).sentence = "I like it.";
        empty.samples.get(0).audioUrl = "like.mp3";
        // A word that is empty yields no question, even from its sample sentence.
        assertTrue(ListeningQuestion.createQuestions(empty).isEmpty());
    }

    /** Issue 20: a grouped lesson's four words and their pictures: matching plays its 20 rounds, find-the-picture can be lost. */
    @Test
    public void gamesOnAGroupedLesson() {
        ActivityListGame grouped = gameList(groupedLesson("Nhóm 1: Làm quen"));
        ActivityGame game = openGame(grouped, R.string.KhopTu, ActivityGame.class);
        // With no mistake all 20 rounds are played on the four words, giving 5 stars.
        playMatching(game, 0);
        assertEquals("true 5", result(game));

        game = openGame(grouped, R.string.Tim_hinh_anh, ActivityGame.class);
        advance(400);
        assertEquals("1/4", text(game, R.id.tvNoCurrentQues));
        // Even with only four words, the grouped lesson shows wrong tiles, so the loss below can
        // happen.
        assertFalse(tiles(game, false).isEmpty());
        missEveryPicture(game);
    }
}
