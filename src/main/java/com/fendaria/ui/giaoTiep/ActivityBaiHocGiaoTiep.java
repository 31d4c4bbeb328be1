/*
 * Shows one communication lesson. open starts the screen with a title and a lesson file path, and
 * onCreate reads that file into lesson on a worker thread before placing a GiaoTiepFragment in
 * layoutContent on the main thread. The toolbar menu toggles two stored preferences, translation
 * and auto-scroll, and passes the translation setting to the fragment once it exists. Opening and
 * finishing use matching slide animations, and onDestroy releases the VPlayAudio controller.
 */
package com.fendaria.ui.giaoTiep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.utils.sound.VPlayAudio;
import com.alraRix.utils.Logger;
import com.alraRix.utils.Prefs;

import generalUtils.helpers.AesCipher;
import generalUtils.helpers.FileUtils;
import generalUtils.ui.GeneralActionBarActivity;
import generalUtils.ui.MyApplication;

public class ActivityBaiHocGiaoTiep extends GeneralActionBarActivity {
    @BindView(com.lantevel.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;
    private MenuItem translateMenuItem;
    private MenuItem autoScrollMenuItem;


    /**
     * Set on the worker thread before showLessonFragment is posted, so it is filled by the time
     * the fragment is created.
     */
    public BaiHocSentence lesson;
    /**
     * Null until the lesson file has loaded; the translate toggle checks for that.
     */
    GiaoTiepFragment contentFragment;

    public static void open(Activity activity, String title, String pathBh) {
        Logger.log("ActivityBaiHocGiaoTiep open: pathBh = " + pathBh);

        Intent intent = new Intent(activity, ActivityBaiHocGiaoTiep.class);
        // TITLE and FILE_PATH are the extra keys that onCreate reads back.
        intent.putExtra("TITLE", title);
        intent.putExtra("FILE_PATH", pathBh);
        activity.startActivity(intent);
        // The slide-in here pairs with the slide-out in finish.
        activity.overridePendingTransition(com.payment.R.anim.slide_in_left, com.payment.R.anim.no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_list_noads);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));

        // Load the lesson file off the main thread, then show it on the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // readObject decodes the file with the default AesCipher instance into a
                // BaiHocSentence.
                lesson = FileUtils.readObject(getIntent().getStringExtra("FILE_PATH"), BaiHocSentence.class, AesCipher.getDefaultInstance());
                // The note field is set to the same folder prefix for every lesson opened here.
                lesson.note = "giao_tiep_100bai/";
                // Fragment transactions belong on the main thread, so the result is handed back
                // through the main handler.
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showLessonFragment();
                    }
                });
            }
        }).start();
    }

    /**
     * Allowing state loss: a screen put away (its state saved) while the file loaded still gets
     * its fragment, and for a screen left or rotated meanwhile (destroyed) it is dropped.
     */
    private void showLessonFragment() {
        contentFragment = GiaoTiepFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, contentFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_bh_giao_tiep, menu);

        autoScrollMenuItem = menu.findItem(R.id.actionAutoScroll);
        translateMenuItem = menu.findItem(R.id.actionTranslate);

        // Menu state is read from Prefs each time the menu is built, so it matches what earlier
        // toggles saved.
        setTranslateTitle(Prefs.getBoolean("IS_TRANSLATE"));
        setAutoScrollChecked(Prefs.getBoolean("AUTO_SCROLL"));

        return true;
    }

    private void setTranslateTitle(boolean isTranslate) {
        // The title names the action a tap would take: with translation on, it reads
        // dont_translate.
        translateMenuItem.setTitle(isTranslate ? R.string.dont_translate : R.string.translate);
    }

    private void setAutoScrollChecked(boolean autoScroll) {
        autoScrollMenuItem.setChecked(autoScroll);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionAutoScroll:
                // Each toggle flips the stored value first, then updates the menu from the new
                // value.
                boolean b = !Prefs.getBoolean("AUTO_SCROLL");
                Prefs.putBoolean("AUTO_SCROLL", b);

                setAutoScrollChecked(b);
                return true;
            case R.id.actionTranslate:
                b = !Prefs.getBoolean("IS_TRANSLATE");
                Prefs.putBoolean("IS_TRANSLATE", b);
                setTranslateTitle(b);

                // Before the lesson has loaded, only the preference changes.
                if (contentFragment != null) {
                    contentFragment.setTranslateVisible(b);
                }
                return true;
        }
        // Other items are reported as unhandled without passing them to super.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.payment.R.anim.no_anim, com.payment.R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Runs each time this screen is destroyed, including on rotation.
        VPlayAudio.releaseController();
        super.onDestroy();
    }
}
