/*
 * Hosts a fragment under its own toolbar, with an optional ad banner and an interstitial step
 * before going back. The static helpers pack the title, fragment class, ad flag and optional
 * arguments into an intent, and onCreate unpacks them and fills the content frame. On resume,
 * pause and destroy, the banner's first child view is passed to AdsHelper. Entering slides in from
 * the left, and finish slides out to the right.
 */
package generalUtils.ui.containers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.my.rn.ads.NetworkAdRouter;

import generalUtils.R;
import generalUtils.ads.banner.AdsHelper;
import generalUtils.ui.GeneralActionBarActivity;

public class ActivityContainerList extends GeneralActionBarActivity {

    Toolbar toolbar;
    FrameLayout adsLayout;
    protected Fragment fragment;
    private boolean showAds;

    public static void start(Activity activity, Bundle data, Class<?> clazz, String title, boolean isShowAds) {
        startForResult(activity, data, clazz, title, 0, isShowAds);
    }

    public static void startForResult(Activity activity, Bundle data, Class<?> clazz, String title, int requestCode, boolean isShowAds) {
        Intent i = new Intent(activity, ActivityContainerList.class);
        i.putExtra("TITLE", title);
        i.putExtra("CLAZZ", clazz);
        i.putExtra("IS_SHOW_ADS", isShowAds);
        if (data != null) {
            i.putExtra("DATA", data);
        }
        // Only a positive code requests a result. A code of 0 or below starts the activity without
        // one; start always passes 0.
        if (requestCode > 0) {
            activity.startActivityForResult(i, requestCode);
        } else {
            activity.startActivity(i);
        }
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.no_anim);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        adsLayout = findViewById(R.id.layoutAds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_list);
        // Views are looked up after setContentView and before setSupportActionBar, which needs the
        // toolbar.
        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String title = getIntent().getStringExtra("TITLE");
        showAds = getIntent().getBooleanExtra("IS_SHOW_ADS", false);
        getSupportActionBar().setTitle(title);

        Class clazz = (Class) getIntent().getExtras().get("CLAZZ");

        try {
            fragment = (Fragment) clazz.newInstance();

            Bundle args = getIntent().getBundleExtra("DATA");
            if (args != null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The banner is filled only when the caller passed true, because IS_SHOW_ADS defaults to
        // false.
        if (showAds) {
            AdsHelper.showAd(this, adsLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow goes through onBackPressed, so it also passes through the
            // interstitial step.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsHelper.prepareView(adsLayout.getChildAt(0));
    }

    @Override
    protected void onPause() {
        AdsHelper.releaseView(adsLayout.getChildAt(0));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AdsHelper.refreshView(adsLayout.getChildAt(0));
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish so that it replaces the default transition.
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    private void navigateBack() {
        // Calls the superclass directly and bypasses the override below, so going back does not
        // trigger another interstitial.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Going back is handed to NetworkAdRouter, which receives navigateBack as the step to run.
        NetworkAdRouter.showInterstitial(this, this::navigateBack);
    }
}
