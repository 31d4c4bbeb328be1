/*
 * A dialog fragment that asks the user to confirm quitting and shows a native ad of type 10 under
 * the message. show creates it and displays it through the activity's fragment manager.
 * onCreateDialog drops the title bar. onCreateView then inflates the layout, binds the views and
 * their click handlers, starts the ad load and sets the texts. The quit button finishes the
 * hosting activity, and the other button only dismisses the dialog.
 */
package generalUtils.ads.nativeads;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import generalUtils.R;

public class ConfirmExitDialog extends DialogFragment {
    ImageView icon;
    TextView description, title;
    FrameLayout adContainer;

    Button quitButton, cancelButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        try {
            // A failure here is only logged; the dialog is still returned and shown, keeping its
            // title bar.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    private void bindViews(View v) {
        icon = v.findViewById(R.id.imvIcon);
        description = v.findViewById(R.id.tvDes);
        title = v.findViewById(R.id.tvTitleDialog);
        adContainer = v.findViewById(R.id.layoutAds);
        quitButton = v.findViewById(R.id.btnQuit);
        // The cancel action is bound to the layout's btnInstall view; onCreateView sets its label
        // to the cancel string.
        cancelButton = v.findViewById(R.id.btnInstall);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitApp();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_confirm_exit_ads, container, false);
        bindViews(v);
        // Must follow bindViews, which sets adContainer; the ad load starts before the texts are
        // filled in.
        AdsLoader.show(getContext(), adContainer, 10);
        title.setText(R.string.confirm);
        description.setText(R.string.confirm_quit_mes);
        quitButton.setText(R.string.OK);
        cancelButton.setText(R.string.cancel);
        return v;
    }

    void dismissDialog() {
        dismiss();
    }

    void quitApp() {
        // Finishes only the hosting activity; the dialog closes along with it.
        getActivity().finish();
    }

    /**
     * Always returns true. Each call creates and shows a new dialog under the same tag.
     */
    public static boolean show(FragmentActivity context) {
        FragmentManager fm = context.getSupportFragmentManager();
        ConfirmExitDialog dialog = new ConfirmExitDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.show(fm, "DialogConfirmExit");
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
