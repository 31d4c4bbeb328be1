/*
 * Static Android helpers: keyboard detection and control, a thread-plus-main-handler background
 * runner, toasts, dp conversion and Play Store checks. hideKeyboard relies on isKeyboardVisible to
 * skip work when no keyboard is up. runInBackground starts a new thread per task and then posts
 * the task's second half back to the main thread through the application's main handler. The toast
 * and install helpers use the application context, so they need no activity.
 */
package generalUtils.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alraRix.BaseApplication;
import com.alraRix.utils.DensityUtils;
import com.alraRix.utils.Logger;

public class AndroidUtils {
    // returns true if the soft keyboard takes at least 100dp of the window height
    public static boolean isKeyboardVisible(View rootView) {
        final Rect r = new Rect();

        rootView.getWindowVisibleDisplayFrame(r);
        // The difference between the full root height and the visible frame is the part covered by
        // the keyboard. Example: a 1920 px root with an 1100 px visible frame gives 820, and at a
        // density of 3 the 100 dp threshold is 300 px, so the keyboard counts as visible.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        return heightDiff >= (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100,
                rootView.getResources().getDisplayMetrics()
        );
    }

    //============================================================    HIDE KEYBOARD   ================================================================================================
    public static void hideKeyboard(Activity activity, View rootView) {
        Logger.debug("hideKeyboard activity");
        // Nothing is done if the keyboard does not look visible.
        if (!isKeyboardVisible(rootView)) {
            Logger.debug("hideKeyboard activity Fail because not show");
            return;
        }

        //Find the currently focused view, so we can grab the correct window token from it.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();

        //If no view currently has focus, toggle the soft input instead
        if (view == null) {
            // With no focused view there is no window token to hide against, so the soft input is
            // toggled instead.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        else
        {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                // Resets the field to a plain-string copy of its own text, dropping any spans
                // attached to it, before the keyboard is hidden.
                editText.setText(editText.getText().toString());
            }

            // Hides using the focused view's window token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //============================================================    BACKGROUND TASK IMPLEMENT   ====================================================================================
    /**
     * runs doInBackground on a worker thread, then onPostExecute on the main thread
     */
    public static void runInBackground(final BackgroundTask task) {

        // Each call starts its own thread; there is no pool or queue.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.doInBackground();
                } catch (Exception e) {
                    // Errors from the background work are only printed; onPostExecute is still
                    // posted afterwards.
                    e.printStackTrace();
                }

                // Posting to the main handler makes onPostExecute run on the UI thread.
                BaseApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute();
                    }
                });
            }
        }).start();

    }
    ////             RUNNABLE
    public static abstract class BackgroundTask {
        /**
         * Runs on the worker thread, so it must not touch views.
         */
        public abstract void doInBackground();

        /**
         * No-op by default; override only when the UI must react.
         */
        public void onPostExecute() { // run in main thread
        }
    }
    //============================================================    TOAST   ================================================================================================
    public static void showToast(String text) {
        // Uses the application context, so it can be called without an activity.
        Toast toasty = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG);

        toasty.show();
    }

    public static void showToastResource(int resId) {
        // Resolves the string from the application resources before showing it.
        String text = BaseApplication.getInstance().getString(resId);

        Toast toasty = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG);

        toasty.show();
    }

    public static void showShortToastResource(int resId) {
        String text = BaseApplication.getInstance().getString(resId);

        Toast toasty = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);

        toasty.show();
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }
    //============================================================    DEAL WITH SYSTEM   ================================================================================================
    public static void hideSoftInput(Context context, EditText editText) {
    	InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText) {
	    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
	    // Uses the field's application window token with SHOW_FORCED, then gives the field focus.
	    imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

		editText.requestFocus();
    }

	public static void toggleKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

    //============================================================    OPEN MARKET   ================================================================================================
    public static boolean isAppInstalled(String packageName) {
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        // An app counts as installed only if the package manager returns a launch intent for it,
        // so a package with no launcher activity counts as not installed.
        return intent != null;
    }

    public static void openStore(Context context, String packageName) {
        try {
            try {
                // Tries the store app's market scheme first.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                // Falls back to the store web page when no app handles the market link.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, including no app for the web link, is shown to the user as a
            // toast with the exception message.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
