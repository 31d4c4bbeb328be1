package generalUtils.recentFavorite;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alraRix.BaseApplication;
import com.alraRix.utils.Prefs;
import com.google.gson.Gson;

public class RecentFavoriteStore<T> {

  SharedPreferences prefs;
  /**
   * The editor is taken once from the default preferences and reused by every add and remove.
   */
  SharedPreferences.Editor editor = (prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext())).edit();
  private String listKey;
  private String countKey;

  public RecentFavoriteStore(boolean favorite) {
    if (favorite) {
      listKey = "FAVORITED_ID";
      countKey = "COUNT_FAVORITE";
    } else {
      listKey = "RECENT_ID";
      countKey = "COUNT_RECENT";
    }
  }

  private Gson gson = new Gson();

  // Ids are kept newest first, each followed by ';'
  public void add(String id, T item) {

    String list = prefs.getString(listKey, "");
    String entry = id + ";";
    // Removing then prepending moves a repeated id to the front, e.g. "b;a;" after add("a")
    // becomes "a;b;". The leading ';' keeps "12;" whole when "2;" is removed.
    list = entry + (";" + list).replace(";" + entry, ";").substring(1);

    editor.putString(listKey, list);
    // Each item is stored as JSON under the list key followed by its id.
    editor.putString(listKey + id, gson.toJson(item));
    editor.apply();

  }

  public void remove(String id) {

    String list = prefs.getString(listKey, "");
    list = (";" + list).replace(";" + id + ";", ";").substring(1);

    editor.putString(listKey, list);
    // Putting null through the editor removes this item's key.
    editor.putString(listKey + id, null);
    editor.apply();
  }

  public boolean contains(String checkId) {
    String list = Prefs.getString(listKey, "");
    return (";" + list).contains(";" + checkId + ";");
  }



}
