/*
 * Builds and shows AlertDialog variants from strings or resource ids, plus a rate-the-app prompt
 * driven by stored preferences. showRateDialog reads PLAY_COUNT and HAS_VOTE_APP to decide whether
 * to prompt, then increments PLAY_COUNT on every call whether or not the prompt appeared. A
 * positive answer opens the store page. showCheckboxDialog also keeps a per-key preference, so the
 * user can stop a notice from coming back.
 */
package generalUtils.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.alraRix.utils.Logger;
import com.alraRix.utils.Prefs;

import generalUtils.R;
import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.NetworkUtils;

public class DialogHelper {
    /**
     * The counter checked here is the value before the current call is counted, and the first call
     * sees 0. So the prompt appears on the 16th call (count 15), the 31st (count 30), the 61st
     * (count 60) and so on. It never appears once HAS_VOTE_APP is true.
     */
    private static boolean shouldShowRateDialog(Context context) {
        boolean hasVote = Prefs.getBoolean("HAS_VOTE_APP", false);
        long playCount = Prefs.getLong("PLAY_COUNT", 0);

        Logger.log("Dialog rate, number: " + playCount);

        // Ask on the 15th play and on every 30th play
        boolean show;
        // && binds tighter than ||, and the playCount > 0 test keeps a count of 0 from matching,
        // since 0 % 30 is 0.
        if (playCount == 15 || playCount  > 0 && playCount % 30 == 0) {
            show = true;
        } else {
            show = false;
        }
        return !hasVote && show;
    }

    private static void incrementPlayCount(Context context) {
        long playCount = Prefs.getLong("PLAY_COUNT", 0);
        playCount++;
        Prefs.putLong("PLAY_COUNT", playCount);
    }

    public static boolean showRateDialog(final Activity host) {
        boolean show = shouldShowRateDialog(host.getApplicationContext());
        if (show) {
            Log.d("Dialog rate", "show dialog rate");
            showDialogRes(host, R.string.review_title, R.string.review_description, R.string.yes_sure, R.string.remind_me_late, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AndroidUtils.openStore(host, host.getPackageName());
                    // The vote is recorded only when a network connection is present at click
                    // time. Without one, the prompt can appear again on a later matching count.
                    if (NetworkUtils.isNetworkConnected()) {
                        Prefs.putBoolean("HAS_VOTE_APP", true);
                    }
                }
            }, null);
        }
        incrementPlayCount(host.getApplicationContext());

        return show;
    }

    public static void showDialogRes(Context context, int title, int message, int positiveBtn, int negativeBtn,
                                     OnClickListener listenerPositive, OnClickListener listenerNegative) {
        String strPositiveBtn = context.getString(positiveBtn);
        String strNegativeBtn = context.getString(negativeBtn);
        // A title id of 0 means no title is shown. The message and button ids must name real
        // string resources.
        showDialog(context, (title == 0) ? null : context.getString(title), context.getString(message),
                strPositiveBtn, strNegativeBtn, listenerPositive, listenerNegative);
    }

    public static void showDialog(Context context, String title, String message, String positiveBtn, String negativeBtn,
                                  OnClickListener listenerPositive, OnClickListener listenerNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positiveBtn, listenerPositive);
        builder.setNegativeButton(negativeBtn, listenerNegative);
        // Either listener may be null, and then its button simply closes the dialog.
        builder.setCancelable(true).show();
    }

    public static void showMessageDialog(Context context, String message, String positiveBtn, String negativeBtn,
                                         OnClickListener listenerPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The message is padded with two line breaks before it and one after.
        message = "\n\n" + message + "\n";
        builder.setMessage(message);
        builder.setPositiveButton(positiveBtn, listenerPositive);
        builder.setNegativeButton(negativeBtn, null);

        final AlertDialog alert = builder.create();
        // The no-title feature is requested on the created dialog before show, because window
        // features must be set before the dialog's content is installed.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(true);
        alert.show();
    }

    public static void showMessageDialogRes(Context context, int message, int positiveBtn, int negativeBtn,
                                            OnClickListener listenerPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Builds the same layout as showMessageDialog, but takes the message from a resource id.
        String newMessage = "\n\n" + context.getString(message) + "\n";
        builder.setMessage(newMessage);
        builder.setPositiveButton(positiveBtn, listenerPositive);
        builder.setNegativeButton(negativeBtn, null);

        final AlertDialog alert = builder.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(true);
        alert.show();
    }

    public static void showOkDialog(Context context, String title, String message, OnClickListener listenerPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton("OK", listenerPositive);
        // The final setCancelable(false) overrides the builder's true, so the shown dialog cannot
        // be cancelled and closes only through OK.
        AlertDialog alert = builder.setCancelable(true).show();
        alert.setCancelable(false);
    }

    public static void showCheckboxDialog(final Activity activity, final int title, final int message,
                                          final String prefKey, final OnClickListener onOk) {
        // Once the flag stored under prefKey is true, the dialog is never shown again and onOk is
        // not called.
        if (Prefs.getBoolean(prefKey, false)) {
            return;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View checkbox = inflater.inflate(R.layout.checkbox, null);
            final CheckBox skipCheckBox = checkbox.findViewById(R.id.skip);

            builder.setView(checkbox);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("Ok", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ticking the box saves the skip flag. onOk runs either way, if one was given.
                    if (skipCheckBox.isChecked()) {
                        Prefs.putBoolean(prefKey, true);
                    }
                    if (onOk != null) {
                        onOk.onClick(dialog, which);
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Returns a fresh MaterialDialog builder, which the caller configures and shows.
     */
    public static com.afollestad.materialdialogs.MaterialDialog.Builder createMaterialBuilder(Context context) {
        return new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
    }
}
