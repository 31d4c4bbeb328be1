/*
 * Dialog showing a progress message, a completion button that dismisses it, and an ad container.
 * Text passed to setMessage before the view exists is held in pendingMessage and applied in
 * onCreateView. An ad is requested into adsContainer when the view is created, and the ad view is
 * refreshed and removed when the view is destroyed.
 */
package com.fendaria.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fendaria.tieng.anh.phat.am.R;
import generalUtils.ads.banner.AdsHelper;

public class LoadingDialog extends DialogFragment {

    private ProgressBar progressBar;
    private TextView progressText;
    private View completeButton;
    private String pendingMessage;

    public ViewGroup adsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature must happen before content is attached; it removes the dialog's title
        // bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Makes the dialog span the full width, with its height fitting the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        adsContainer = view.findViewById(R.id.adsLayout);
        progressBar = view.findViewById(com.lantevel.R.id.progressBar);
        progressText = view.findViewById(R.id.tvProgress);
        completeButton = view.findViewById(R.id.btnComplete);
        // The completion button only dismisses the dialog.
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Show a message that was set before the view existed
        if (pendingMessage != null) {
            // progressText is set by now, so this call writes the text straight to the view.
            setMessage(pendingMessage);
        }
        AdsHelper.showAdWithOption(getActivity(), adsContainer, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        Log.d("aa", "onDestroyView");
        // Any failure while refreshing or clearing the ad views is printed and ignored, so
        // super.onDestroyView still runs.
        try {
            AdsHelper.refreshView(adsContainer.getChildAt(0));
            adsContainer.removeAllViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Before the view exists, only the most recent message is kept; later calls overwrite earlier
     * ones.
     */
    public void setMessage(String msg) {
        if (progressText != null) {
            progressText.setText(msg);
        } else {
            pendingMessage = msg;
        }
    }

}
