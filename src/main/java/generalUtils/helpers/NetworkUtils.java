/*
 * Network helpers: a connectivity check, an asynchronous OkHttp GET that hands text to a
 * DataCallback, a cached background download that reports to a DownloadListener, and blocking
 * downloads that throw on failure. Callbacks can be held weakly, so a pending request does not
 * keep its caller reachable; a collected callback receives nothing. Results go to the callback
 * through MyApplication's main handler or BackgroundTask's onPostExecute. Both download paths
 * write straight to the target file and delete it when the copy fails.
 */
package generalUtils.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.alraRix.BaseApplication;
import com.alraRix.async.BackgroundTask;
import com.alraRix.async.DataCallback;
import com.alraRix.async.ExecutionMode;
import com.alraRix.async.TaskCallback;
import com.alraRix.async.TaskRunner;
import com.alraRix.utils.Logger;

import generalUtils.ui.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkUtils {

    /**
     * True only when an active network exists and reports connected or connecting. A null
     * ConnectivityManager gives false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return false;
    }


    /**
     * strongRef chooses between holding callback directly and holding it through a WeakReference.
     * Both holders are null only when strongRef is true and callback is null, which is the third
     * branch below.
     */
    public static void httpGet(String url, boolean strongRef, final DataCallback<String> callback) {
        Logger.debug("executeHttpGet With IGetDataResponse url: " + url);
        final WeakReference<DataCallback<String>> weakRef = strongRef ? null : new WeakReference<>(callback);
        final DataCallback<String> strongCallback = strongRef ? callback : null;

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        MyApplication.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) {
                final DataCallback<String> target;
                if (strongCallback != null) {
                    target = strongCallback;
                } else if (weakRef != null) {
                    target = weakRef.get();
                } else {
                    target = null;
                }

                // If the weak callback was collected, nothing is delivered and the response is
                // only closed.
                if (target != null) {
                    try {
                        if (response.isSuccessful()) {
                            final ResponseBody body = response.body();
                            if (body != null) {
                                // string() reads the whole body into memory. An IOException here
                                // falls through to onError.
                                final String text = body.string();

                                MyApplication.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        target.onSuccess(text);
                                    }
                                });
                                return;
                            }
                        }
                        Logger.error("executeHttpGet onResponse but Not Success url = " + url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    target.onError("onResponse but Not Correct");
                }
                // Reached when nothing read the body: closing it frees the pooled connection.
                response.close();
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is resolved inside the posted Runnable. A weak callback
                        // collected before it runs gets no onFailure.
                        DataCallback<String> target;
                        if (strongCallback != null) {
                            target = strongCallback;
                        } else if (weakRef != null) {
                            target = weakRef.get();
                        } else {
                            target = null;
                        }

                        if (target != null) {
                            target.onFailure(e);
                        }
                    }
                });

                e.printStackTrace();
                Logger.error("executeHttpGet Failure Response url = " + url + ", Message Error: " + e.getMessage());
            }
        });
    }

    /**
     * The cached file is named by FileUtils.getFileName(url) inside outputPath. A file counts as
     * fresh while its age in milliseconds is below maxTime. For example, with maxTime 3600000, a
     * file written 600000 ms ago is returned at once on the caller's thread, without onStart. The
     * listener is held weakly, so the caller must keep its own reference, or results are only
     * logged as "listener null".
     */
    public static void downloadCached(final String url, String outputPath, final long maxTime, final DownloadListener listener) {
        final WeakReference<DownloadListener> listenerRef = new WeakReference<DownloadListener>(listener);
        File dir = new File(outputPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = FileUtils.getFileName(url);
        final File target = new File(dir, name);

        if (target.exists() && System.currentTimeMillis() - target.lastModified() < maxTime) {
            if (listenerRef.get() != null) {
                listenerRef.get().onSuccess(target.getAbsolutePath());
            }
        } else {
            BackgroundTask downloadTask = new BackgroundTask(new TaskCallback() {
                // Holds the file path on success or the exception message on failure.
                // doInBackground writes it and onPostExecute reads it.
                private String result;

                @Override
                public void onPreExecute() {
                    if (listenerRef.get() != null) {
                        listenerRef.get().onStart();
                    }
                }

                @Override
                public boolean doInBackground(TaskRunner taskRunner) throws Exception {
                    try {
                        URL downloadUrl = new URL(url);
                        URLConnection connection = downloadUrl.openConnection();

                        // Timeouts are in milliseconds: 8 s to connect and 20 s between reads.
                        connection.setConnectTimeout(8000);
                        connection.setReadTimeout(20000);

                        connection.connect();

                        // Both streams are closed however the copy ends.
                        try (InputStream input = new BufferedInputStream(connection.getInputStream());
                             FileOutputStream output = new FileOutputStream(target)) {

                            byte[] data = new byte[1024];
                            int count;

                            // Copies 1024-byte chunks until read returns -1 at end of stream.
                            // FileOutputStream truncates any stale copy first.
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                        }

                        result = target.getAbsolutePath();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A partial file is removed because the freshness check above would
                        // otherwise accept it on the next call.
                        target.delete();
                        result = e.getMessage();
                    }

                    return false;
                }

                @Override
                public void onPostExecute(boolean success, ExecutionMode executionMode) throws Exception {
                    if (success) {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onSuccess(result);
                        } else {
                            Log.d("aa", "listener null");
                        }
                    } else {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onError(result);
                        } else {
                            Log.d("aa", "listener null");
                        }
                    }
                }
            });

            // Runs the task on BackgroundTask's thread pool rather than serially.
            downloadTask.execute(ExecutionMode.THREAD_POOL, new Void[0]);
        }

    }

    /**
     * This function will download file from given url to given path with given filename.
     * If there are any exceptions, it will be thrown.
     * Also if there is any incomplete file, it will be deleted
     */
    public static String downloadFile(String url, String path, String fileName) throws Exception {
        // Only spaces are percent-encoded; other characters in url are passed unchanged.
        String encodedUrl = url.replace(" ", "%20");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, fileName);
        try {
            // An existing file is treated as complete and returned without network access,
            // whatever its age.
            if (!file.exists()) {
                Logger.debug("downloadFile Start download: " + encodedUrl);

                URL downloadUrl = new URL(encodedUrl);
                URLConnection connection = downloadUrl.openConnection();

                // Timeouts here are shorter: 5 s to connect and 10 s between reads.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);

                connection.connect();

                // Both streams are closed however the copy ends, before a partial file is deleted.
                try (InputStream input = new BufferedInputStream(connection.getInputStream());
                     FileOutputStream output = new FileOutputStream(file)) {

                    byte[] data = new byte[1024];
                    int count;

                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
                Log.d("aa", "download complete: " + encodedUrl);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("aa", "download error: " + encodedUrl);
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            throw e;
        }
    }

    /**
     * Splits targetFile at its last '/'. For example, "/sdcard/app/a.mp3" gives directory
     * "/sdcard/app" and name "a.mp3". Returns null for an empty path or one without '/'.
     */
    public static String downloadFileFromUrl(String url, String targetFile) throws Exception {
        if (!TextUtils.isEmpty(targetFile)) {
            final int index = TextUtils.lastIndexOf(targetFile, '/');
            if (index == -1) {
                return null;
            }
            String fileName = targetFile.substring(index + 1, targetFile.length());
            return NetworkUtils.downloadFile(url, targetFile.substring(0, index), fileName);
        }
        return null;
    }
}
