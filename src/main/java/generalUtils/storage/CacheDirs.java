/*
 * Creates the app's cache folders and forwards path lookups to ResourceUrls. createCacheDirs makes
 * the audio cache path, an audio folder under the app cache dir, and the files dir.
 */
package generalUtils.storage;

import com.evvenix.ResourceUrls;
import com.alraRix.BaseApplication;

import java.io.File;

public class CacheDirs {
  public static void createCacheDirs() {
    // Any exception stops the remaining steps and is only printed. A failed mkdirs returns false
    // without throwing, so the folder is then simply absent.
    try {
      ensureBaseDir();
      File audioDir = new File(BaseApplication.getAppContext().getCacheDir().getAbsolutePath() + "/tieng_anh/.audio/");
      if (audioDir.exists() == false)
        audioDir.mkdirs();

      File filesDir = new File(ResourceUrls.getFilesDirPath());
      if (filesDir.exists() == false)
        filesDir.mkdirs();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String getBasePath() {
    return ResourceUrls.getAudioCachePath();
  }

  public static String getFilesPath() {
    return ResourceUrls.getFilesDirPath();
  }

  public static String resolvePath(String relativePath) {
    return ResourceUrls.resolveMediaUrl(relativePath);
  }

  private static void ensureBaseDir() {
    File baseDir = new File(ResourceUrls.getAudioCachePath());
    if (!baseDir.exists()) {
      baseDir.mkdirs();
    }
  }
}
