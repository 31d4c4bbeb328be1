/*
 * Dialog fragment showing a progress bar, a status text, a complete button and an ad banner. A
 * message set before the view exists is held and applied in onCreateView. The ad container is
 * emptied in onDestroyView, and dismiss notifies a cancel listener, if one is set, before closing.
 */
package generalUtils.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import generalUtils.R;
import generalUtils.ads.banner.AdsHelper;

public class LoadingDialog extends DialogFragment {
    public ViewGroup adsContainer;
    private ProgressBar progressBar;
    private TextView progressText;
    private String message;
    private View completeButton;
    private DialogInterface.OnCancelListener cancelListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before inflating, while the window has no content yet.
        // The layout then spans the full width and wraps its height.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        View view = inflater.inflate(R.layout.dialog_loading, container, false);

        adsContainer = view.findViewById(R.id.adsLayout);
        progressBar = view.findViewById(R.id.progressBar);
        progressText = view.findViewById(R.id.tvProgress);
        completeButton = view.findViewById(R.id.btnComplete);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.this.dismiss();
            }
        });

        // Apply a message that was set before the view existed
        if (message != null) {
            // The text view exists by now, so this call sets the text directly.
            setMessage(message);
        }

        AdsHelper.showAdWithOption(getActivity(), adsContainer, true);

        return view;
    }

    @Override
    public void onDestroyView() {
        Log.d("aa", "onDestroyView");
        try {
            // Ad views are cleared before the view is torn down. Any exception is printed and
            // teardown continues.
            adsContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    public void setMessage(String s) {
        if (progressText != null) {
            progressText.setText(s);
        } else {
            // Before onCreateView has run, the text is only stored. Later calls write straight to
            // the view and leave the stored copy unchanged.
            message = s;
        }
    }

    @Override
    public void dismiss() {
        if (cancelListener != null) {
            cancelListener.onCancel(getDialog());
        }
        super.dismiss();
    }
}
