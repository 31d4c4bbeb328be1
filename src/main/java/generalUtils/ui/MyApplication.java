package generalUtils.ui;

import android.content.Context;

import com.alraRix.BaseApplication;
import com.my.rn.ads.ApplicationContainAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import generalUtils.storage.CacheDirs;
import okhttp3.OkHttpClient;

public class MyApplication extends ApplicationContainAds {
	private static OkHttpClient httpClient;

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
		CacheDirs.createCacheDirs();
		getImageLoader();
	}

	/**
	 * Universal Image Loader, configured for this application on first use.
	 */
	public static synchronized ImageLoader getImageLoader() {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getAppContext()));
		}
		return loader;
	}

	public static synchronized OkHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new OkHttpClient();
		}
		return httpClient;
	}

	/**
	 * Resolves a string resource through the application instance.
	 */
	public static String getStringById(int stringId) {
		return getInstance().getString(stringId);
	}

}
