/*
 * A fragment-activity base with the same ad handling as the action-bar base. Views registered
 * through addAdView are held weakly and sent to AdsHelper's prepareView on resume, releaseView on
 * pause and refreshView on destroy. AdActivityHooks also gets the resume, pause, stop and destroy
 * events.
 */
package generalUtils.ui;

import android.view.View;

import com.alraRix.BaseFragmentActivity;
import com.my.rn.ads.AdActivityHooks;

import generalUtils.ads.banner.AdsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GeneralActivity extends BaseFragmentActivity {
	/**
	 * Created on the first addAdView; nothing here removes entries.
	 */
	ArrayList<WeakReference<View>> adViews;

	public void addAdView(View view) {
		if (null == view)
			return;
		if (this.adViews == null) {
			this.adViews = new ArrayList<WeakReference<View>>();
		}
		this.adViews.add(new WeakReference<View>(view));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdActivityHooks.onActivityResume(this);
		if (this.adViews != null) {
			for (WeakReference<View> adView : adViews) {
				if (adView != null)
					AdsHelper.prepareView(adView.get());
			}
		}
	}

	@Override
	protected void onPause() {
		if (this.adViews != null) {
			for (WeakReference<View> adView : adViews) {
				if (adView != null)
					AdsHelper.releaseView(adView.get());
			}
		}
		AdActivityHooks.onActivityPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		AdActivityHooks.onActivityStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Here the views are refreshed before onActivityDestroy runs, the reverse of the order in
		// GeneralActionBarActivity.
		if (this.adViews != null) {
			for (WeakReference<View> adView : adViews) {
				if (adView != null)
					AdsHelper.refreshView(adView.get());
			}
		}
		AdActivityHooks.onActivityDestroy(this);
		super.onDestroy();
	}
}
