/*
 * Drives the video playlist screens under Robolectric with the shared steps in AppStart. Each test
 * launches the home, taps its drawer entry and waits until the content fragment's list has
 * laid-out rows before asserting on them. The watched test follows a row click into the playlist
 * screen and then into the player, and pauses and resumes the screens it came from so they redraw
 * from what was recorded. The favourite test toggles the icon and launches a second home in the
 * same test to see that the toggle was kept.
 */
package com.fendaria.hocQuaVideos;

import static com.fendaria.home.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import generalUtils.ui.containers.ActivityContainerList;

/**
 * Issue 12, the video playlists, from the home's drawer on the shipped playlists.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /**
     * Title of the playlist all three tests open; rows are matched on this exact visible text.
     */
    private static final String VOWELS = "Phát âm nguyên âm tiếng Anh";
    private static final String FIRST_VIDEO = "Âm /iː/ và /ɪ/: sheep và ship";

    /**
     * Taps the drawer entry, then blocks until the content fragment's list has an adapter and at
     * least one laid-out row, failing once the wait limit runs out.
     */
    private static RecyclerView playlists(HomeActivity home) {
        openDrawerEntry(home, "Học qua video");
        return contentList(home);
    }

    @Test
    public void drawerEntryListsTheShippedPlaylists() {
        HomeActivity home = launchHome();
        RecyclerView list = playlists(home);

        assertEquals("Học qua video", home.getSupportActionBar().getTitle());
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(rowWithText(list, VOWELS));
        assertNotNull(rowWithText(list, "Phát âm phụ âm khó"));
        assertNotNull(rowWithText(list, "Trọng âm và ngữ điệu"));
        // This text must be visible on a fresh start, while no video of the playlist has been
        // played.
        assertEquals(View.VISIBLE, findText(rowWithText(list, VOWELS), "Bạn chưa xem video nào").getVisibility());
    }

    @Test
    public void aPlayedVideoShowsAsWatchedAndCountsForItsPlaylist() {
        ActivityController<HomeActivity> homeController = homeController();
        HomeActivity home = homeController.get();
        rowWithText(playlists(home), VOWELS).performClick();
        ActivityController<ActivityContainerList> playlist = startNext(home, ActivityContainerList.class);
        RecyclerView videos = contentList(playlist.get());
        assertEquals(VOWELS, playlist.get().getSupportActionBar().getTitle());
        assertEquals(3, videos.getAdapter().getItemCount());
        TextView unwatched = findText(rowWithText(videos, FIRST_VIDEO), "Chưa xem");
        // Index 0 is the TextView's left compound drawable, so a positive width shows that an icon
        // is set and sized next to the text.
        assertTrue(unwatched.getCompoundDrawables()[0].getBounds().width() > 0);

        rowWithText(videos, FIRST_VIDEO).performClick();
        ActivityPlayVideo player = startNext(playlist.get(), ActivityPlayVideo.class).get();
        assertEquals(FIRST_VIDEO, ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        // back from the player: the list shows the video as watched
        playlist.pause().resume();
        settle();
        assertNotNull(findText(rowWithText(videos, FIRST_VIDEO), "Đã xem"));

        // played again, it still counts once
        rowWithText(videos, FIRST_VIDEO).performClick();
        // A second start of the player for the same video, so the count below must not double.
        startNext(playlist.get(), ActivityPlayVideo.class);
        // The home is resumed in the same way so that its playlist row recounts: two plays of one
        // video must read 1 of the 3 videos.
        homeController.pause().resume();
        settle();
        RecyclerView list = contentList(home);
        View row = rowWithText(list, VOWELS);
        assertNotNull(findText(row, "Đã xem: 1/3"));
        // findText also returns hidden TextViews, because findAll ignores visibility, so the note
        // can still be found and shown to be GONE.
        assertEquals(View.GONE, findText(row, "Bạn chưa xem video nào").getVisibility());
    }

    @Test
    public void favouriteToggleSticks() {
        HomeActivity home = launchHome();
        ImageView favourite = rowWithText(playlists(home), VOWELS).findViewById(R.id.imvFavorite);
        // getCreatedFromResId reports the drawable resource the image was built from, which tells
        // the plain icon from the active one.
        assertEquals(R.drawable.favorite, shadowOf(favourite.getDrawable()).getCreatedFromResId());

        favourite.performClick();
        assertEquals(R.drawable.favorite_active, shadowOf(favourite.getDrawable()).getCreatedFromResId());

        // the app started again shows it still set
        HomeActivity again = launchHome();
        ImageView shown = rowWithText(playlists(again), VOWELS).findViewById(R.id.imvFavorite);
        assertEquals(R.drawable.favorite_active, shadowOf(shown.getDrawable()).getCreatedFromResId());

        // A second click on the relaunched screen turns the icon back to the plain drawable.
        shown.performClick();
        assertEquals(R.drawable.favorite, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }
}
