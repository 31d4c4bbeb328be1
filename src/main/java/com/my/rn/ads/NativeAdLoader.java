/*
 * Loads a native ad into a container by walking a fallback chain of views chosen by the subclass.
 * loadAd asks createNativeView for the view at the current retry count. Its inner listener either
 * places the ready view in the container, or raises the count and calls loadAd again with the
 * first call's position and container. Each new attempt destroys the previous view. Once destroy
 * is called, later loads and callbacks do nothing.
 */
package com.my.rn.ads;

import android.content.Context;
import android.view.ViewGroup;

public abstract class NativeAdLoader {

    protected final Context context;
    /**
     * Passed to every created view. The caller's listener gets ready events only through here and
     * never sees the per-view retries.
     */
    private final NativeAdListener innerListener = new NativeAdListener() {
        @Override
        public void onAdReady() {
            if(destroyed){
                return;
            }
            if(listener != null){
                listener.onAdReady();
            }
            // With a null container, only the listener is told and nothing is placed.
            if(container == null){
                return;
            }
            container.removeAllViews();
            if(currentView != null){
                container.addView(currentView);
            }
        }

        @Override
        public void onAdRetry() {
            if(destroyed){
                return;
            }
            // try the next network in the fallback chain
            retryCount++;
            // requestedPosition and container keep their first-call values because retrying is
            // set.
            retrying = true;
            loadAd(requestedPosition, container);
        }
    };

    NativeAdListener listener;
    int requestedPosition;
    ViewGroup container;
    BaseNativeView currentView;
    int retryCount;
    boolean retrying;
    protected boolean destroyed = false;

    public NativeAdLoader(Context context, NativeAdListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void loadAd(int adPosition, ViewGroup container) {
        if(destroyed){
            return;
        }
        releaseCurrentView();

        // Position and container are only recorded on a call from outside, which starts the
        // chain again at its first network.
        if (!retrying) {
            retryCount = 0;
            requestedPosition = adPosition;
            this.container = container;
        }
        // Cleared at once, so only the single loadAd call that follows onAdRetry is treated as a
        // retry.
        retrying = false;
        currentView = createNativeView(retryCount, adPosition, innerListener);
        // Null means the chain is used up, so the caller's listener hears onAdRetry and the loader
        // stops. For example, with a two-view chain, counts 0 and 1 give views and count 2 gives
        // null.
        if (currentView == null) {
            if (listener != null) {
                listener.onAdRetry();
            }
        } else {
            currentView.loadAd();
        }
    }

    private void releaseCurrentView() {
        try {
            if (currentView != null) {
                currentView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentView = null;
    }

    public void destroy() {
        destroyed = true;
        releaseCurrentView();
        container = null;
    }

    protected abstract BaseNativeView createNativeView(int count, int adPosition, NativeAdListener listener);
}
