/*
 * Exercises the row framework under a plain Application, with one test switching to
 * CustomApplication. TextRow, a LayoutRowSetter with a title and a button registered as action 6,
 * is plugged into ItemListAdapter for RecyclerView, ArrayRowAdapter for ListView, and
 * ItemListFragment. show attaches a list at 480 by 800, measures it, lays it out and idles the
 * looper, so rows exist before clicks. The tests check that a child click reports the item bound
 * at that moment, that ListView rows show and click, that rows animate only when animateItems is
 * on, and that an empty load shows the empty text after the fragment's view is rebuilt.
 */
package com.norvoLio.ui.adapter;

import static com.fendaria.home.AppStart.visibleTexts;
import static com.fendaria.home.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.ui.CustomApplication;
import com.norvoLio.ui.ItemListFragment;
import com.norvoLio.ui.adapter.base.RowViewSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The row framework: registered child clicks reach the setter, and the ListView twin shows rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RowAdapterTest {

    /** A row: a title and a button registered with action id 6. */
    static class TextRow extends LayoutRowSetter<String, TextRow.Holder> {
        /**
         * Each click is recorded as item:actionId, for example b:6.
         */
        final List<String> clicks = new ArrayList<>();

        TextRow(Context context) {
            super(context, 0);
        }

        static class Holder {
            TextView title;
            Button button;
        }

        @Override
        protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
            // Built in code, not inflated, so createHolder finds the title and the button by child
            // index 0 and 1.
            LinearLayout row = new LinearLayout(context);
            row.addView(new TextView(context));
            row.addView(new Button(context));
            return row;
        }

        @Override
        protected Holder createHolder(View view) {
            Holder h = new Holder();
            h.title = (TextView) ((ViewGroup) view).getChildAt(0);
            h.button = (Button) ((ViewGroup) view).getChildAt(1);
            return h;
        }

        @Override
        public void bindHolder(Holder holder, ViewPositionHelper positionHelper) {
            // The button is registered once per holder with action id 6, while bindItem only sets
            // text; a click must still report the item currently bound, through positionHelper.
            positionHelper.register(holder.button, 6);
        }

        @Override
        public void bindItem(String item, Holder holder, int position) {
            holder.title.setText(item);
        }

        @Override
        public void onItemClick(View view, String item, int actionId) {
            clicks.add(item + ":" + actionId);
        }
    }

    static class Adapter extends ItemListAdapter<String> {
        final TextRow row;

        Adapter(Context context) {
            row = new TextRow(context);
            animateItems = true;
            // row is assigned before init(context), since createRowSetters hands back this field.
            init(context);
        }

        @Override
        protected RowViewSetter<?, ?>[] createRowSetters() {
            return new RowViewSetter[]{row};
        }

        @Override
        public int getRowType(String item) {
            // Every item uses row type 0, the only setter in the array.
            return 0;
        }
    }

    static class ListAdapter extends ArrayRowAdapter<String> {
        final TextRow row;

        ListAdapter(Context context) {
            super(context);
            row = new TextRow(context);
        }

        @Override
        protected RowViewSetter<?, ?>[] createRowSetters() {
            return new RowViewSetter[]{row};
        }

        @Override
        public int getItemViewType(String item) {
            return 0;
        }
    }

    private static void show(Activity activity, View view) {
        // Sizes, measures and lays the list out by hand so it creates its rows without a real draw
        // pass; idling runs any posted work.
        activity.setContentView(view, new FrameLayout.LayoutParams(480, 800));
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void childClickReachesSetterWithRegisteredId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter(activity);
        adapter.setItems(Arrays.asList("a", "b", "c"), true);
        list.setAdapter(adapter);
        show(activity, list);

        // Position 1 holds b, so this click records b:6.
        View second = list.getLayoutManager().findViewByPosition(1);
        ((ViewGroup) second).getChildAt(1).performClick();
        // Items shift: the recycled rows are bound again and a click reports the new item.
        adapter.setItems(Arrays.asList("x", "y", "z"), true);
        show(activity, list);
        ((ViewGroup) list.getLayoutManager().findViewByPosition(2)).getChildAt(1).performClick();

        assertEquals(Arrays.asList("b:6", "z:6"), adapter.row.clicks);
    }

    @Test
    public void listViewAdapterShowsRowsAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        ListAdapter adapter = new ListAdapter(activity);
        list.setAdapter(adapter);
        adapter.setItems(Arrays.asList("one", "two"));
        show(activity, list);

        // Both rows fit in the 800 px height, so both are laid out as children.
        assertEquals(2, list.getChildCount());
        ViewGroup second = (ViewGroup) list.getChildAt(1);
        assertEquals("two", ((TextView) second.getChildAt(0)).getText().toString());
        second.getChildAt(1).performClick();
        assertEquals(Arrays.asList("two:6"), adapter.row.clicks);
    }

    @Test
    public void rowsZoomInOnlyWhenAnimationIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh adapter per setting, so the flag changed after construction is the only
        // difference between the two runs.
        for (boolean on : new boolean[]{true, false}) {
            Adapter adapter = new Adapter(activity);
            adapter.animateItems = on;
            adapter.setItems(Arrays.asList("a"), false);
            // Creates and binds a holder directly, without a list; only with animation on may the
            // row carry an animation.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(row, 0);
            assertEquals(on, row.itemView.getAnimation() != null);
        }
    }

    /** An ItemListFragment whose load finds nothing. */
    public static class EmptyList extends ItemListFragment<String> {
        @Override
        public ArrayList<String> loadItems() {
            return new ArrayList<>();
        }

        @Override
        protected int getItemViewType(String item) {
            return 0;
        }

        @Override
        protected RowViewSetter<?, ?>[] createItemDelegates() {
            return new RowViewSetter[]{new TextRow(getContext())};
        }

        boolean loaded() {
            // A load counts as finished once the view exists and the progress bar is gone.
            return getView() != null && progressBar.getVisibility() == View.GONE;
        }
    }

    @Test
    @Config(application = CustomApplication.class)
    public void emptyTextShowsInTheViewBuiltAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmptyList fragment = new EmptyList();
        // commitNow attaches the fragment at once, so its first load starts before waitFor polls.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor("the first load", fragment::loaded);
        // Another screen over it and back: the fragment builds its view again and loads again.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        // Popping at once brings EmptyList back with a newly built view, which loads again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        waitFor("the load after coming back", fragment::loaded);

        // The empty text comes from the com.alraRix resources and must appear in the rebuilt view.
        assertTrue(visibleTexts(fragment.getView()).contains(activity.getString(com.alraRix.R.string.empty)));
    }
}
