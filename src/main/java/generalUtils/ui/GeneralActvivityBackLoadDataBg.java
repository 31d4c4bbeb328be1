/*
 * A base screen that sets its layout and toolbar from subclass hooks and then loads data on a
 * plain background thread. The call order is getLayoutId, getScreenName, getToolbar and
 * getTitleText during onCreate. Then loadDataInBackground runs off the main thread, and
 * onDataLoaded follows through the main handler. finish adds a slide-out-right exit animation.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alraRix.BaseApplication;

import generalUtils.R;

public abstract class GeneralActvivityBackLoadDataBg extends GeneralActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		// Its return value is ignored, so only the subclass's side effects count.
		getScreenName();
		setSupportActionBar(getToolbar());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle(getTitleText());

		setupViews();
		// The thread is started after the views and toolbar are set up. If loadDataInBackground
		// throws, the thread ends and onDataLoaded is never posted.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadDataInBackground();

				BaseApplication.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						onDataLoaded();
					}
				});
			}
		}).start();

	}

	private void setupViews() {
	}

	protected abstract String getScreenName();

	protected abstract String getTitleText();

	protected abstract void onDataLoaded();

	protected abstract void loadDataInBackground();

	protected abstract Toolbar getToolbar();

	protected abstract int getLayoutId();

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return false;
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
	}
}
