/*
 * Runs one runtime-permission request for an activity and reports the outcome through a granted or
 * a denied Runnable. requestPermissionFromContext finds the helper owned by a PermissionProvider
 * context. requestPermission stores both callbacks in this helper's fields, then either runs the
 * granted one at once or asks the system, possibly after a rationale dialog. The hosting activity
 * must forward its onRequestPermissionsResult here; that method runs one callback and clears both.
 * Because the callbacks live in fields, a second request made before the first answer replaces the
 * pending pair.
 */
package com.alraRix.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alraRix.BaseApplication;
import com.alraRix.utils.Logger;

public class PermissionHelper {
    /**
     * Callbacks for the one outstanding request; each is nulled after it runs, so it fires at most
     * once.
     */
    private Runnable grantedCallback, deniedCallback;

    /**
     * Checks against the application context from BaseApplication, so no activity is needed; this
     * only reads the state and never prompts.
     */
    public static boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissionFromContext(Context context, String permission, String explanation, Runnable granted, Runnable denied) {
        if (context instanceof PermissionProvider) {
            PermissionProvider provider = (PermissionProvider) context;
            // The context must also be an Activity, because it is cast for the request.
            provider.getPermissionHelper().requestPermission((Activity) context, permission, explanation, granted, denied);
        }
        else {
            Logger.error("excuteAfterRequestPermisionStatic Fail: iActivityRuntimeInstance not instanceof IActivityRuntimePermision");
        }
    }

    /**
     * A null activity returns before the callbacks are stored, so neither runs.
     */
    public void requestPermission(final Activity activity, final String permission, final String rationaleExplanation, Runnable granted, Runnable denied) {
        if (activity == null) return;
        this.deniedCallback = denied;
        this.grantedCallback = granted;

        // If the permission is already granted, the system is never asked: granted runs
        // synchronously and both callbacks are dropped.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The rationale is shown only when the system reports it should be. The request then
            // waits for the dialog's OK button, since that dialog cannot be cancelled.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                if (rationaleExplanation != null) {
                    showRationaleDialog(activity, rationaleExplanation, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestSystemPermission(activity, permission);
                        }
                    });
                }
                else {
                    requestSystemPermission(activity, permission);
                }
            }
            else {
                requestSystemPermission(activity, permission);
            }
        }
        else {
            runGrantedCallback();
            clearCallbacks();
        }
    }

    /**
     * Only results carrying the code used by requestSystemPermission are handled. An empty
     * grantResults counts as denied. Only the first result is checked, since each request asks for
     * a single permission.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final int REQUEST_SYSTEM_PERMISSION_CODE = 1382;
        if (requestCode == REQUEST_SYSTEM_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runGrantedCallback();
            }
            else {
                runDeniedCallback();
            }
            clearCallbacks();
        }
    }

    private void requestSystemPermission(Activity activity, String permission) {
        // Must equal the code checked in onRequestPermissionsResult, or the answer is ignored.
        final int REQUEST_SYSTEM_PERMISSION_CODE = 1382;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_SYSTEM_PERMISSION_CODE);
    }

    /**
     * NEW_TASK lets a non-activity context start this screen; NO_HISTORY and EXCLUDE_FROM_RECENTS
     * keep it out of the back stack and the recents list.
     */
    public static void openAppSettings(Context context) { //Open the app's settings page, let user set permission manually
        if (context == null) return;
        final Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    public void clearCallbacks() {
        grantedCallback = null;
        deniedCallback = null;
    }


    private void runGrantedCallback() {
        if (grantedCallback != null) {
            grantedCallback.run();
            grantedCallback = null;
        }
    }

    private void runDeniedCallback() {
        if (deniedCallback != null) {
            deniedCallback.run();
            deniedCallback = null;
        }
    }

    private static void showRationaleDialog(Context context, String explanation, DialogInterface.OnClickListener okClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = "\n" + explanation + "\n";
        builder.setMessage(message);
        builder.setPositiveButton("OK", okClick);
        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.show();
    }

}
