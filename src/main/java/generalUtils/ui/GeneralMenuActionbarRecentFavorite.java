/*
 * The drawer-toggle setup of GeneralMenuActionbar, built on BaseActivityRecentFavorite so
 * subclasses also get its recent and favorite stores. setupContent must set the content view and
 * support action bar, because the action bar and drawer layout are used right after it. The
 * activity title is copied onto the action bar, and the toggle is synced in onPostCreate.
 * Configuration changes go to the toggle.
 */
package generalUtils.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import generalUtils.R;
import generalUtils.recentFavorite.BaseActivityRecentFavorite;

public abstract class GeneralMenuActionbarRecentFavorite<T> extends BaseActivityRecentFavorite<T> {
	private ActionBarDrawerToggle drawerToggle;

	protected abstract void setupContent(Bundle savedInstanceState);

	public abstract DrawerLayout getDrawerLayout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContent(savedInstanceState);

		ActionBar ab = getSupportActionBar();
		ab.setTitle(getTitle());
		DrawerLayout drawerLayout = getDrawerLayout();
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.Share,
				R.string.app_name);

		// setDrawerListener makes this toggle the drawer's listener, where GeneralMenuActionbar
		// adds it with addDrawerListener.
		drawerLayout.setDrawerListener(drawerToggle);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items the toggle does not handle return false without calling super.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

}
