/*
 * Gives subclasses two preference-backed stores, false selecting recent keys and true favorite
 * keys.
 */
package generalUtils.recentFavorite;

import generalUtils.ui.GeneralActionBarActivity;

public abstract class BaseActivityRecentFavorite<T> extends GeneralActionBarActivity{
    RecentFavoriteStore<T> recent = new RecentFavoriteStore<>(false);
    RecentFavoriteStore<T> favorited = new RecentFavoriteStore<>(true);
}
