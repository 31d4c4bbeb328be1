/*
 * Plays the matching game three times from the same open game list and checks the results screen
 * each game starts: stars, messages, the best score stored in the Score table under the session's
 * key, and the stars on the list's row. 2 mistakes store 3 stars; 4 mistakes show 1 star but keep
 * 3; 0 mistakes raise the score to 5 in the same table row. The results screen's buttons are then
 * checked in turn. Each click waits a frame, since ButterKnife takes one click per frame.
 */
package com.fendaria.ui.games;

import static com.fendaria.ui.games.GamePlayTest.playMatching;
import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.games.GameSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.Score;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.ontu.ActivityOnTu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 10: the results screen after a game: stars and message, the best score stored once and
 * raised only by a better game (shown on the open game list's row through event 27), and its
 * buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ResultsScreenTest {
    private ActivityListGame list;

    @Before
    public void setUp() {
        host();
        list = gameList();
    }

    private float rowStars() {
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        // Reads the star bar on the matching game's row of the still-open list.
        return find(rowOf(findText(rows, list.getString(R.string.KhopTu))), RatingBar.class).getRating();
    }

    private Score stored(String key) {
        // Looks up the row whose KeySave column equals the session key; executeSingle gives the
        // first match.
        return new Select().from(Score.class).where("KeySave = ?", key).executeSingle();
    }

    private ActivityStatictisAnswer play(ActivityGame game, int mistakes) {
        playMatching(game, mistakes);
        // next destroys the finished game, then starts the results screen it asked for.
        return next(game, ActivityStatictisAnswer.class);
    }

    @Test
    public void starsMessageBestScoreAndButtons() {
        ActivityStatictisAnswer results = play(openGame(list, R.string.KhopTu, ActivityGame.class), 2);
        assertEquals(3f, ((RatingBar) results.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals(list.getString(R.string.CONGRATULATIONS), text(results, R.id.tvStatusGame));
        assertEquals(list.getString(R.string.nen_On_tap_lai), text(results, R.id.tvNenOntap));
        // The row's stars change after the results screen opens, so the test polls instead of
        // reading at once.
        waitFor("the list's row to show 3 stars", () -> rowStars() == 3f);
        String key = ((Session) results.getIntent().getParcelableExtra("ID")).key;
        // The row id is kept so later games can be shown to update this row instead of adding one.
        Long row = stored(key).getId();

        results.findViewById(R.id.btnReplay).performClick(); // a worse game keeps the best score
        results = play(next(results, ActivityGame.class), 4);
        assertEquals(1f, ((RatingBar) results.findViewById(R.id.ratingBar)).getRating(), 0f);
        // Polls until the worse game has been handled; the best score must still be 3.
        waitFor("the worse score to be handled", () -> stored(key).bestScore == 3);
        assertEquals(3f, rowStars(), 0f);

        results = play(openGame(list, R.string.KhopTu, ActivityGame.class), 0);
        assertEquals(list.getString(R.string.tuyetdoi_tuyet_voi), text(results, R.id.tvNenOntap));
        waitFor("the list's row to show 5 stars", () -> rowStars() == 5f);
        assertEquals(5, stored(key).bestScore);
        // The same id shows the better score was written into the existing row.
        assertEquals(row, stored(key).getId());

        results.findViewById(R.id.btnHocLai).performClick();
        assertNotNull(nextIntent(results, ActivityContainerWithLuyenNoiControl.class));
        advance(100); // ButterKnife takes one click per frame
        results.findViewById(R.id.btnLuyenTap).performClick();
        // The review screen receives the lesson's six words.
        assertEquals(6, nextIntent(results, ActivityOnTu.class).getParcelableArrayListExtra("DATA").size());
        advance(100);
        results.findViewById(R.id.btnLeaderBoard).performClick();
        // The leaderboard button only shows a dialog with the beta message.
        assertEquals(list.getString(R.string.beta_feature),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        advance(100);
        results.findViewById(R.id.btnHome).performClick();
        assertTrue(results.isFinishing());
    }
}
