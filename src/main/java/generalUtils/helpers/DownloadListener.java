/*
 * Download callback. onSuccess receives the local file path; onStart and onError do nothing unless
 * overridden.
 */
package generalUtils.helpers;

public abstract class DownloadListener {

    public void onStart() {
    }

    public abstract void onSuccess(String path);

    public void onError(String error) {
    }
}
