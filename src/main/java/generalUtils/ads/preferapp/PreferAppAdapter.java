/*
 * Binds a promoted app into a list row. It inflates row_my_prefer_ads and caches the row's child
 * views in a ViewHolder. bindItem fills the title, the description and a remote icon. bindHolder
 * registers the install button under action code 1, and onItemClick matches that code to hand the
 * item to PreferAppManager.openApp.
 */
package generalUtils.ads.preferapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import generalUtils.R;
import generalUtils.ui.MyApplication;

public class PreferAppAdapter extends LayoutRowSetter<PreferApp, PreferAppAdapter.ViewHolder> {


    public PreferAppAdapter(Context context, int rowType) {
        super(context, rowType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the row is returned
        // unattached.
        return inflater.inflate(R.layout.row_my_prefer_ads, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onItemClick(View view, PreferApp preferApp, int action) {
        // Action 1 is the code assigned to the install button in bindHolder, and other
        // actions are ignored.
        if (action == 1) {
            PreferAppManager.openApp(context, preferApp);
        }
    }

    @Override
    public void bindHolder(PreferAppAdapter.ViewHolder holder, ViewPositionHelper helper) {
        helper.register(holder.installButton, 1);
    }

    @Override
    public void bindItem(PreferApp preferApp, ViewHolder holder, int position) {
        holder.titleView.setText(preferApp.title);
        holder.descriptionView.setText(preferApp.description);
        // The icon file is named after the package name with a ".png" suffix; the "media.server"
        // setting gives the host.
        MyApplication.getImageLoader().displayImage(System.getProperty("media.server", "http://apps.example") + "/icon/" + preferApp.packageName + ".png", holder.iconView);
    }

    /**
     * Looks up the row's child views once in its constructor, so bindItem and bindHolder work on
     * stored references.
     */
    static class ViewHolder {

        View rootContent;
        View installButton;
        ImageView iconView;
        TextView titleView;
        TextView descriptionView;

        ViewHolder(View rootView) {
            rootContent = rootView.findViewById(R.id.rootContent);
            installButton = rootView.findViewById(R.id.btnInstall);
            iconView = rootView.findViewById(R.id.imvIcon);
            titleView = rootView.findViewById(R.id.tvTitle);
            descriptionView = rootView.findViewById(R.id.tvDescription);
        }
    }
}
