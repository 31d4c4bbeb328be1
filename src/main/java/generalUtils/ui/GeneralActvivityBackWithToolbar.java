/*
 * Base for screens that inflate their layout, bind their views and install their own Toolbar with
 * an Up arrow; onCreate runs those steps in a fixed order, and finish adds a slide-out exit.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import generalUtils.R;

/**
 * Screen with its own Toolbar as the action bar: sets the subclass's layout, binds its views
 * (bindViews), installs its toolbar with Up and the screen title. Up goes back.
 * Needs a theme without a window action bar.
 */
public abstract class GeneralActvivityBackWithToolbar extends GeneralActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// Runs after setContentView, so the views to bind exist, and before getToolbar, so a
		// toolbar bound here can be returned.
		bindViews();
		// Must come before getSupportActionBar, which returns null until a toolbar is set on a
		// theme without an action bar.
		setSupportActionBar(getToolbar());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getScreenTitle());
	}

	protected String getScreenTitle() {
		return String.valueOf(getTitle());
	}

	protected void bindViews() {
	}

	protected abstract int getLayoutId();

	protected abstract Toolbar getToolbar();

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The default onBackPressed ends in finish, so Up gets the same exit animation as
			// Back.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the pair applies to this exit: the screen below stays still
		// while this one slides out to the right.
		overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
	}
}
