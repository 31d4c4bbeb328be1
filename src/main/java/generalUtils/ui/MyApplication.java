package generalUtils.ui;

import android.content.Context;

import com.alraRix.BaseApplication;
import com.my.rn.ads.ApplicationContainAds;

public class MyApplication extends ApplicationContainAds {

	public static Context getAppContext() {
		return BaseApplication.getAppContext();
	}

	/**
	 * The cast throws ClassCastException if the running application is not a MyApplication.
	 */
	public static MyApplication getInstance() {
		return (MyApplication) BaseApplication.getApp();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Resolves a string resource through the application instance.
	 */
	public static String getStringById(int stringId) {
		return getInstance().getString(stringId);
	}

}
