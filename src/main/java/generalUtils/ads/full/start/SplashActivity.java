/*
 * Shows a splash screen with the app's label and a percentage counter for 1.2 seconds, then closes
 * itself. start launches it from another activity, passing the fullscreen choice as an intent
 * extra that onCreate reads before it sets the content view. The counter and the delayed close
 * both start in onCreate and run side by side on the main thread. The static instance lets the
 * delayed runnable and other callers close the screen through finishSplash, and onDestroy cancels
 * the counter and the pending close.
 */
package generalUtils.ads.full.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alraRix.BaseApplication;

import generalUtils.R;

public class SplashActivity extends FragmentActivity {

    /**
     * This is set in onCreate and cleared in finishSplash and onDestroy. start and finishSplash
     * use it, so they need no reference to the activity.
     */
    private static SplashActivity instance;
    private CountDownTimer countDownTimer;
    // Closes the splash screen once the delay has passed.
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            finishSplash();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws, so the
        // window is set up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
        Intent intent = getIntent();
        // Defaults to a window with a status bar when the extra is absent, for example when the
        // activity is launched other than through start.
        boolean isFullScreen = intent.getBooleanExtra("FULL_SCREEN", false);
        if (isFullScreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_splash);
        instance = this;
        String appName = null;
        // If loadLabel fails, the error is logged and appName stays null, so the label view keeps
        // the text from the layout.
        try {
            appName = getApplicationInfo().loadLabel(getPackageManager()).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appName != null) {
            TextView tvAppName = findViewById(R.id.tvAppName);
            tvAppName.setText(appName);
        }
        // The counter and the close runnable both get 12 * 100 = 1200 ms, so the counter reaches
        // its end at about the time the screen closes.
        int delayTenths = 12;
        startCountdown(delayTenths * 100);
        BaseApplication.getMainHandler().postDelayed(hideRunnable, delayTenths * 100);
    }

    private void startCountdown(final int duration) {
        final TextView loadingView = findViewById(R.id.tvLoading);
        // Layouts without the loading view get no counter, and countDownTimer stays null, which
        // onDestroy checks for.
        if (loadingView == null) return;
        // The tick interval uses integer division: 1200 / 99 = 12 ms between updates.
        countDownTimer = new CountDownTimer(duration, duration / 99) {
            public void onTick(long millisUntilFinished) {
                // Percent of elapsed time: with 600 ms left of 1200, (1200 - 600) / 1200 * 100 =
                // 50.
                int progress = (int) (((float) (duration - millisUntilFinished) / duration) * 100);
                if (loadingView != null) {
                    loadingView.setText(progress + "%");
                }
            }

            public void onFinish() {
                if (loadingView != null) {
                    loadingView.setText("99%");
                }
            }
        }.start();
    }

    public static void finishSplash() {
        try {
            // With no splash showing, the call only clears instance; exceptions from finish are
            // logged.
            if (instance != null) {
                instance.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if finish threw, so a later start call can launch a splash again.
        instance = null;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash is shown.
    }

    @Override
    protected void onDestroy() {
        // Clearing the instance lets start launch a splash again. Removing hideRunnable drops the
        // main handler's reference to this activity, which the anonymous runnable holds.
        instance = null;
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            BaseApplication.getMainHandler().removeCallbacks(hideRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }


    public static void start(Activity activity, boolean fullscreen) {
        // While a splash instance exists, further calls are ignored, so repeated calls show one
        // splash.
        if (instance != null) {
            return;
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("FULL_SCREEN", fullscreen);
        activity.startActivity(intent);
    }
}
