package generalUtils.ads.nativeads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvoLio.ui.adapter.LayoutRowSetter;

import generalUtils.R;

/**
 * Binds AdsSlot list items to rows that host a native ad view.
 */
public class AdsRowAdapter extends LayoutRowSetter<AdsSlot, AdsRowAdapter.ViewHolder> {

    public AdsRowAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_native_ads, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(AdsSlot adsSlot, ViewHolder viewHolder, int position) {
        // context must be an Activity, or this cast throws ClassCastException. A recycled row
        // drops its previous ad view before the new one is added.
        viewHolder.container.removeAllViews();
        AdsLoader.show((Activity) context, viewHolder.container, adsSlot);
    }

    static class ViewHolder {

        FrameLayout container;

        ViewHolder(View view) {
            // The row layout must contain a FrameLayout with id containerAds.
            container = view.findViewById(R.id.containerAds);
        }
    }
}
