/*
 * setupContent builds the layout and the drawer menu. On a fresh start only, it also shows the
 * first lesson list, the splash and the rate dialog. Each menu row carries a kind code that
 * onMenuClick switches on. Rows with a subtitle are promoted apps and open the store instead.
 * Content screens are fragments swapped into one frame, with the toolbar title set to match, while
 * some rows start other activities. The two hide settings live in Prefs and are mirrored in their
 * rows' enabled flag.
 */
package com.fendaria.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.utils.Prefs;
import com.fendaria.hocQuaVideos.PlaylistListFragment;
import com.fendaria.listBaiHoc.LessonFullListFragment;
import com.fendaria.listBaiHoc.ListBaiHocFragment;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.fragment.FgSettingNotification;
import com.fendaria.ui.giaoTiep.GiaoTiepListFragment;
import com.fendaria.ui.objects.HeaderItem;
import com.fendaria.ui.phatam.ActivityPhatAmTuDo;
import com.fendaria.ui.objects.ListRow;
import com.fendaria.ui.rows.RowMenuCategory;
import com.fendaria.ui.rows.RowMenuItem;
import com.norvoLio.ui.adapter.ItemListAdapter;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import java.util.ArrayList;

import generalUtils.ads.full.start.SplashActivity;
import generalUtils.ads.nativeads.ConfirmExitDialog;
import generalUtils.ads.preferapp.PreferApp;
import generalUtils.ads.preferapp.PreferAppManager;
import generalUtils.helpers.AndroidUtils;
import generalUtils.model.ListItemBase;
import generalUtils.ui.GeneralMenuActionbar;
import generalUtils.ui.containers.ActivityContainerList;
import generalUtils.ui.dialogs.DialogHelper;

/**
 * The launcher screen: a lesson list in the content frame and a drawer that opens the other screens.
 */
public class HomeActivity extends GeneralMenuActionbar {
    /**
     * The path that lessonList hands to ListBaiHocFragment under "FILE_PATH".
     */
    public static final String LESSONS_ROOT = "bai_hoc/";
    /**
     * The root given to LessonFullListFragment.newInstance for the grouped lessons.
     */
    public static final String GROUPS_ROOT = "bai_hoc_nhom/";

    /**
     * Kind codes carried by the menu rows; each must differ from the others, since onMenuClick
     * tells rows apart by these alone.
     */
    static final int MENU_LESSONS = 1;
    static final int MENU_GROUPS = 2;
    static final int MENU_GIAO_TIEP = 30;
    static final int MENU_PHAT_AM_TU_DO = 31;
    static final int MENU_VIDEOS = 5;
    static final int MENU_NOTIFICATION = 12;
    static final int MENU_HIDE_PASSED = 10;
    static final int MENU_HIDE_SPEAKING = 11;

    /**
     * Closed before every menu action and by Back, and also returned through getDrawerLayout.
     */
    private DrawerLayout drawerLayout;
    /**
     * Kept so that toggle can redraw the setting rows and the click listener can look up the
     * tapped item.
     */
    private MenuAdapter menuAdapter;

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawerLayout);
        setSupportActionBar(findViewById(R.id.toolbar));

        RecyclerView rvMenu = findViewById(R.id.rvMenu);
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter(this);
        // The listener gets only a position; header items fail the instanceof test, so only
        // ListRow items act on a tap.
        menuAdapter.onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItemBase item = menuAdapter.getItem(position);
                if (item instanceof ListRow) {
                    onMenuClick((ListRow) item);
                }
            }
        };
        menuAdapter.setItems(createMenu(), false);
        rvMenu.setAdapter(menuAdapter);

        // savedInstanceState is null only on a fresh start; after a re-creation the fragment
        // manager restores the content fragment on its own, so adding it again, or showing the
        // splash and rate dialog again, would double them.
        if (savedInstanceState == null) {
            showLessons(getString(R.string.menu_lessons), lessonList());
            SplashActivity.start(this, true);
            // A start of the home is a use: counted, and the rate question asked on its turns.
            DialogHelper.showRateDialog(this);
        }
    }

    private ArrayList<ListItemBase> createMenu() {
        ArrayList<ListItemBase> items = new ArrayList<>();
        // Headers and rows share one list; the adapter picks the layout by whether an item is a
        // HeaderItem.
        items.add(new HeaderItem(getString(R.string.menu_header_lessons), true));
        items.add(new ListRow(getString(R.string.menu_lessons), R.drawable.ic_menu_lessons, MENU_LESSONS));
        items.add(new ListRow(getString(R.string.menu_groups), R.drawable.ic_menu_lessons, MENU_GROUPS));
        items.add(new ListRow(getString(R.string.menu_giao_tiep), R.drawable.ic_menu_lessons, MENU_GIAO_TIEP));
        items.add(new ListRow(getString(R.string.phat_am_tu_do), R.drawable.ic_menu_lessons, MENU_PHAT_AM_TU_DO));
        items.add(new ListRow(getString(R.string.menu_videos), R.drawable.ic_menu_video, MENU_VIDEOS));
        items.add(new HeaderItem(getString(R.string.menu_header_settings)));
        // Setting rows read their value from Prefs here, so the drawer opens showing the saved
        // state.
        items.add(toggleRow(R.string.menu_hide_passed, MENU_HIDE_PASSED, "HIDE_PASS_LESSON"));
        items.add(toggleRow(R.string.menu_hide_speaking, MENU_HIDE_SPEAKING, "HIDE_LUYEN_NOI"));
        items.add(new ListRow(getString(R.string.menu_notification), R.drawable.ic_menu_notify, MENU_NOTIFICATION));
        // The maker's English-learning apps not installed, as promoted-app rows (subtitle = package).
        for (PreferApp app : PreferAppManager.getEnglishApps()) {
            items.add(new ListRow(app.packageName, app.title));
        }
        return items;
    }

    /**
     * A setting row shows its state through the row's highlight: enabled means the setting is on.
     */
    private ListRow toggleRow(int title, int kind, String key) {
        // kind lets onMenuClick route the tap; the Prefs key is not stored in the row, so the
        // switch passes it to toggle again.
        ListRow row = new ListRow(getString(title), R.drawable.ic_menu_setting, kind);
        row.enabled = Prefs.getBoolean(key, false);
        return row;
    }

    void onMenuClick(ListRow row) {
        // Closed first, whatever the row does next, including when it opens another screen.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Promoted-app rows are told apart by a non-null subtitle, not by kind, so no built-in row
        // may set a subtitle.
        if (row.subtitle != null) {
            AndroidUtils.openStore(this, row.subtitle);
            return;
        }
        switch (row.kind) {
            case MENU_LESSONS:
                // A new fragment each time, so tapping the current list reloads it.
                showLessons(row.title, lessonList());
                break;
            case MENU_GROUPS:
                // Grouped lessons get their root through a factory, while the plain list passes it
                // as a "FILE_PATH" argument.
                showLessons(row.title, LessonFullListFragment.newInstance(GROUPS_ROOT));
                break;
            case MENU_GIAO_TIEP:
                // Uses the same "FILE_PATH" argument convention as lessonList, pointing at another
                // folder.
                Bundle args = new Bundle();
                args.putString("FILE_PATH", "giao_tiep_100bai/");
                Fragment giaoTiep = new GiaoTiepListFragment();
                giaoTiep.setArguments(args);
                showLessons(row.title, giaoTiep);
                break;
            case MENU_PHAT_AM_TU_DO:
                ActivityPhatAmTuDo.start(this);
                break;
            case MENU_HIDE_PASSED:
                toggle(row, "HIDE_PASS_LESSON");
                // The lesson list is rebuilt after the flag flips, so it loads under the new
                // setting; its title is reset to the lessons title even if another screen was
                // showing.
                showLessons(getString(R.string.menu_lessons), lessonList());
                break;
            case MENU_VIDEOS:
                showLessons(row.title, new PlaylistListFragment());
                break;
            case MENU_NOTIFICATION:
                ActivityContainerList.start(this, null, FgSettingNotification.class, row.title, false);
                break;
            case MENU_HIDE_SPEAKING:
                // Unlike hide-passed, nothing is reloaded here; only the stored flag and the row
                // change.
                toggle(row, "HIDE_LUYEN_NOI");
                break;
        }
    }

    /**
     * The folder goes into the arguments, so a fragment re-created by the system keeps the same
     * path.
     */
    private Fragment lessonList() {
        Bundle args = new Bundle();
        args.putString("FILE_PATH", LESSONS_ROOT);
        Fragment fragment = new ListBaiHocFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void toggle(ListRow row, String key) {
        // Reads the stored value rather than row.enabled, so Prefs stays the source of truth; for
        // example, a stored false becomes true, which is then saved and shown.
        row.enabled = !Prefs.getBoolean(key, false);
        Prefs.putBoolean(key, row.enabled);
        // Redraws the whole menu so the row's new highlight appears.
        menuAdapter.notifyDataSetChanged();
    }

    private void showLessons(String title, Fragment fragment) {
        // Title and fragment change together; replace removes whatever the frame held, and with no
        // back stack entry Back does not return to it.
        getSupportActionBar().setTitle(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commit();
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it ask about exiting.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            ConfirmExitDialog.show(this);
        }
    }

    /**
     * Two row types, 0 for HeaderItem and 1 for every other item, matching the order of the
     * setters in createRowSetters.
     */
    static class MenuAdapter extends ItemListAdapter<ListItemBase> {
        MenuAdapter(Context context) {
            animateItems = true;
            init(context);
        }

        @Override
        public int getRowType(ListItemBase item) {
            return item instanceof HeaderItem ? 0 : 1;
        }

        @Override
        protected RowViewSetter<?, ?>[] createRowSetters() {
            Context context = getContext();
            // Each setter's index in the array must equal the type that getRowType returns for it,
            // and each setter is given that same number.
            return new RowViewSetter[]{new RowMenuCategory(context, 0), new RowMenuItem(context, 1)};
        }
    }
}
