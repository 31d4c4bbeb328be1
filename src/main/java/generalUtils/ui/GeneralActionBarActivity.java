/*
 * A base activity that passes lifecycle events to AdActivityHooks and to each ad view registered
 * through addAdView. On resume, pause and destroy, every view goes to AdsHelper's prepareView,
 * releaseView or refreshView in turn. The hooks run after super on resume, and before super on
 * pause, stop and destroy.
 */
package generalUtils.ui;

import android.view.View;

import com.alraRix.BaseActionBarActivity;
import com.my.rn.ads.AdActivityHooks;

import generalUtils.ads.banner.AdsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class GeneralActionBarActivity extends BaseActionBarActivity {
	@Override
	protected void onResume() {
		super.onResume();
		AdActivityHooks.onActivityResume(this);
		if (this.adViews != null) {
			// The null check covers the reference only. get() returns null once the view has been
			// collected, and that null is still passed to AdsHelper.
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
		AdActivityHooks.onActivityDestroy(this);
		if (this.adViews != null) {
			for (WeakReference<View> adView : adViews) {
				if (adView != null)
					AdsHelper.refreshView(adView.get());
			}
		}
		super.onDestroy();
	}

	/**
	 * Null until the first addAdView. Nothing here removes entries, so a view added twice gets
	 * each callback twice.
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
}
