/*
 * Opens a lesson's game list through GameSteps and checks its six rows: a star bar on each,
 * starting at zero, and what each row starts when tapped. Four rows open ActivityGame, passing the
 * game fragment class as CLAZZ, the lesson's six words as DATA and a Session named after the row's
 * title as ID. The other two rows open their own activities. The very tall screen lets all six
 * rows be laid out, so every bar can be found.
 */
package com.fendaria.ui.games;

import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.games.GameSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.games.findImage.FgGameFindImage;
import com.fendaria.ui.games.khopTu.FgGameKhopTu;
import com.fendaria.ui.games.luyenNoi.FgGameLuyenNoi;
import com.fendaria.ui.games.ngheVaViet.FgGameNgheVaViet;
import com.fendaria.ui.objects.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 10, the game list of a lesson's vocabulary section. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class GameListTest {
    @Before
    public void setUp() {
        // Clears the controllers a previous test kept and turns clicks on.
        host();
    }

    @Test
    public void listShowsTheGamesWithStarsAndEachRowStartsItsGame() {
        ActivityListGame list = gameList();
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(6, rows.getAdapter().getItemCount());
        // Six bars for six rows holds only because the tall screen lays every row out.
        assertEquals(6, findAll(rows, RatingBar.class).size());
        assertEquals(0f, find(rows, RatingBar.class).getRating(), 0f);

        int[] titles = {R.string.Tim_hinh_anh, R.string.KhopTu, R.string.Nghe_va_viet, R.string.LuyenNoi};
        Class<?>[] fragments = {FgGameFindImage.class, FgGameKhopTu.class, FgGameNgheVaViet.class, FgGameLuyenNoi.class};
        // titles and fragments are parallel arrays: the row with titles[i] must start
        // fragments[i].
        for (int i = 0; i < titles.length; i++) {
            rowOf(findText(rows, list.getString(titles[i]))).performClick();
            // nextIntent also takes the intent out of the queue, so the next row's tap is read on
            // its own.
            Intent game = nextIntent(list, ActivityGame.class);
            assertEquals(fragments[i], game.getSerializableExtra("CLAZZ"));
            assertEquals(6, game.getParcelableArrayListExtra("DATA").size());
            assertEquals(list.getString(titles[i]), ((Session) game.getParcelableExtra("ID")).name);
        }
        rowOf(findText(rows, list.getString(R.string.LuyenNghe))).performClick();
        nextIntent(list, GameLuyenTuActivity.class);
        rowOf(findText(rows, list.getString(R.string.p1_game_keyboard))).performClick();
        // These two games open their own screens, not ActivityGame.
        nextIntent(list, GameLuyenPhatAmActivity.class);
    }
}
