/*
 * RecentFavoriteStore kept in Prefs: built with true it writes favorites under FAVORITED_ID, built
 * with false it writes recents under RECENT_ID. Each id is written followed by ';', newest first.
 */
package generalUtils;

import com.alraRix.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import generalUtils.recentFavorite.RecentFavoriteStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecentFavoriteStoreTest {

    @Test
    public void whatTheStoreWritesIsWhatPrefsReads() {
        RecentFavoriteStore<String> favorites = new RecentFavoriteStore<>(true);
        favorites.add("7", "playlist 7");
        favorites.add("12", "playlist 12");
        assertTrue(favorites.contains("7"));
        // The newer id comes first.
        assertEquals("12;7;", Prefs.getString("FAVORITED_ID", ""));

        favorites.remove("7");
        assertFalse(favorites.contains("7"));
        assertTrue(favorites.contains("12"));
        // A store built with false reads the recent list, which holds none of the favorites.
        assertFalse(new RecentFavoriteStore<String>(false).contains("12"));
    }

    @Test
    public void anIdEndingInAnotherIdStaysWhole() {
        RecentFavoriteStore<String> recent = new RecentFavoriteStore<>(false);
        recent.add("12", "playlist 12");
        // Matching is on the whole id, so "2" is not found in "12;".
        assertFalse(recent.contains("2"));
        recent.add("2", "playlist 2");
        recent.add("12", "playlist 12");
        // Adding 12 a second time moves it to the front without writing it twice.
        assertEquals("12;2;", Prefs.getString("RECENT_ID", ""));

        recent.remove("2");
        // Removing "2" leaves the "2" inside "12" untouched.
        assertEquals("12;", Prefs.getString("RECENT_ID", ""));
    }
}
