/*
 * The application class: on start it creates the cache folders and sets up the shared image
 * loader. It also hands out one lazily built OkHttpClient and string resources.
 */
package generalUtils.ui;

import com.alraRix.BaseApplication;
import com.my.rn.ads.ApplicationContainAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import generalUtils.storage.CacheDirs;
import okhttp3.OkHttpClient;

public class MyApplication extends ApplicationContainAds {
	private static OkHttpClient httpClient;

	public static MyApplication getInstance() {
		return (MyApplication) BaseApplication.getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		CacheDirs.createCacheDirs();
		// The loader is a process-wide singleton: configured here, for this application.
		ImageLoader loader = ImageLoader.getInstance();
		// Destroying any earlier setup first lets init apply this default configuration.
		if (loader.isInited()) {
			loader.destroy();
		}
		loader.init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Universal Image Loader, configured in onCreate.
	 */
	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * synchronized, so threads calling this at the same time still create only one client.
	 */
	public static synchronized OkHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new OkHttpClient();
		}
		return httpClient;
	}

	public static String getStringById(int stringId) {
		// getInstance casts the base application, so this throws ClassCastException if the running
		// application is not a MyApplication.
		return getInstance().getString(stringId);
	}

}
