/*
 * A frame view that inflates a subclass layout, shows a "Loading..." label and loads a native ad
 * into its layout_ads container through NativeAdLoaderImpl. Nothing loads until setDisplayAds is
 * called. Its listener removes the label when the ad is ready; on retry it replaces the
 * container's contents with the subclass's fallback view from createContent. Detaching from the
 * window marks the view destroyed and destroys the loader. After that, showLoading and hideLoading
 * no longer touch any view.
 */
package generalUtils.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alraRix.utils.Logger;
import com.my.rn.ads.NativeAdListener;
import com.my.rn.ads.NativeAdLoaderImpl;

import generalUtils.R;

public abstract class VNativeBase extends FrameLayout {
    FrameLayout adContainer;
    public AdsSlot adConfig;

    private NativeAdLoaderImpl loader;
    TextView loadingView;
    protected boolean destroyed = false;

    public VNativeBase(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VNativeBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VNativeBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // getLayoutId runs from the constructor, before subclass fields are initialised, so
        // subclasses return a constant resource id.
        inflater.inflate(getLayoutId(), this);
        adContainer = findViewById(R.id.layout_ads);
        showLoading();
    }

    abstract int getLayoutId();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setDisplayAds(AdsSlot adConfig) {
        // Stored before loading, because createContent reads adConfig.type if the listener asks
        // for a retry.
        this.adConfig = adConfig;
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdRetry() {
                showAds();
            }

            @Override
            public void onAdReady() {
                Logger.log("VNativeAds onAdsLoaded");
                hideLoading();
            }
        };
        loader = new NativeAdLoaderImpl(getContext(), listener);
        // The slot's type selects the ad, and the loader receives adContainer as the place to put
        // it.
        loader.loadAd(adConfig.type, adContainer);
    }



    private void showAds() {
        hideLoading();
        View adsContent = createContent();
        // Clears whatever the loader put in the container before adding the fallback, so only one
        // ad view remains.
        adContainer.removeAllViews();
        adContainer.addView(adsContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    abstract View createContent();


    public void setDisplayAds(int type) {
        AdsSlot adsSlot = new AdsSlot(type);
        setDisplayAds(adsSlot);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before the loader is destroyed, so later loading-label calls become no-ops on a
        // detached view.
        destroyed = true;
        if (loader != null) {
            loader.destroy();
        }
    }

    private void showLoading() {
        if (destroyed) return;
        // Keeps at most one loading label in the view.
        if (loadingView != null) return;
        loadingView = new TextView(getContext());
        loadingView.setText("Loading...");
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void hideLoading() {
        if (destroyed) return;
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }
}
