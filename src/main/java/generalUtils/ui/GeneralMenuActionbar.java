/*
 * A base activity with a navigation drawer toggled from the action bar. onCreate first calls
 * setupContent, which must set the content view and support action bar, because
 * getSupportActionBar and getDrawerLayout are used right after it. A toggle is then attached to
 * the drawer. onPostCreate syncs the toggle, and configuration changes are forwarded to it.
 */
package generalUtils.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import generalUtils.R;

public abstract class GeneralMenuActionbar extends GeneralActionBarActivity {
	private ActionBarDrawerToggle drawerToggle;
	protected ActionBar actionBar;

	protected abstract void setupContent(Bundle savedInstanceState);

	public abstract DrawerLayout getDrawerLayout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContent(savedInstanceState);

		actionBar = getSupportActionBar();
		DrawerLayout drawerLayout = getDrawerLayout();
		// The two string resources serve as the toggle's open and close descriptions for
		// accessibility.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.Share, R.string.app_name);

		drawerLayout.addDrawerListener(drawerToggle);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the toggle handles menu items here; any other item returns false without calling
		// super, so subclasses must override this to handle more items.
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
