/*
 * Base for screens that use the window's action bar, with Up mapped to Back and a slide-out exit
 * on finish.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.view.MenuItem;

import generalUtils.R;

/**
 * Screen with the window's action bar showing Up, which goes back. Needs a theme with an action
 * bar; subclasses set their own layout and title.
 */
public abstract class GeneralBackActionbar extends GeneralActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, once the window's action bar exists; without one,
		// getSupportActionBar is null.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Routes Up through Back, so a subclass that changes onBackPressed changes Up too, and
			// finish's exit animation runs.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
	}
}
