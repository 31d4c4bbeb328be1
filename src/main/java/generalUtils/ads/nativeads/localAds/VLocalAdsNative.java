/*
 * A frame layout that shows a promotional banner for one app chosen by
 * PreferAppManager.pickPreferApp, or a centered "Loading..." label when that pick returns null.
 * Each showBanner call clears the children, inflates one of two banner layouts into this view,
 * then binds the title, description, icon and install button to the chosen app. The three
 * constructors do no setup, so the view stays empty until showBanner runs.
 */
package generalUtils.ads.nativeads.localAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import generalUtils.R;
import generalUtils.ads.preferapp.PreferApp;
import generalUtils.ads.preferapp.PreferAppManager;
import generalUtils.ui.MyApplication;

public class VLocalAdsNative extends FrameLayout {
	public VLocalAdsNative(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public VLocalAdsNative(Context context) {
		super(context);
		init(context);

	}

	public VLocalAdsNative(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);

	}

	/**
	 * Does nothing, so the three constructors leave the frame empty.
	 */
	private void init(Context context) {

	}

	/**
	 * Looked up again after each inflate in showBanner; after showLoading they still refer to the
	 * removed banner's views.
	 */
	TextView descriptionView;
	ImageView iconView;
	TextView titleView;

	public void showBanner(int bannerType) {
		// A null pick leaves the loading label up, and nothing here retries, so the caller must
		// call showBanner again later.
		final PreferApp preferApp = PreferAppManager.pickPreferApp();
		if (preferApp == null) {
			showLoading();
			return;
		}

		// The loading label or an earlier banner makes way for this one.
		removeAllViews();
		// 2 selects the small (50dp) banner layout
		if (bannerType == 2) {
			LayoutInflater.from(getContext()).inflate(R.layout.v_local_banner_50, this);
		} else
			LayoutInflater.from(getContext()).inflate(R.layout.v_local_banner_250, this);

		descriptionView = findViewById(R.id.tvDescription);
		titleView = findViewById(R.id.tvTitle);
		iconView = findViewById(R.id.imvIcon);

		titleView.setText(preferApp.title);
		descriptionView.setText(preferApp.description);

		// The icon file name is the app's package name followed by ".png"; the "media.server" setting
		// gives the host.
		MyApplication.getImageLoader().displayImage(System.getProperty("media.server", "http://icons.example") + "/icon/" + preferApp.packageName + ".png", iconView);
		// The listener keeps this call's preferApp, so each banner's button opens the app it
		// shows.
		findViewById(R.id.btnInstall).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferAppManager.openApp(getContext(), preferApp);
			}
		});
	}

	private void showLoading() {
		removeAllViews();
		TextView tvLoading = new TextView(getContext());
		tvLoading.setText("Loading...");
		// The label keeps its natural size and sits in the middle of the frame.
		addView(tvLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
