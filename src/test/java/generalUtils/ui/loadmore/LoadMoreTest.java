/*
 * Tests of the load-more list. Pages serves as both the view and the data source of a
 * LoadMorePresenter: it records the index of every page asked for and the loading-more flag of
 * every showing, and it keeps the last callback so the test decides when and how each page is
 * answered. A second test lays out a ListViewLoadPullRefresh at 480 by 800 and counts load-more
 * calls as the selection reaches the end of the list. A last test checks that an adapter subclass
 * renders a loading item.
 */
package generalUtils.ui.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alraRix.async.DataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The load-more list: pages asked as the list end comes into view, once each, again after a failure. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest {

    /** A view and data source that keep the last page request's callback until the test answers it. */
    static class Pages implements LoadMoreView<ListItem>, ListDataSource<ListItem> {
        final List<Integer> asked = new ArrayList<>();
        final List<Boolean> shownAsLoadingMore = new ArrayList<>();
        /**
         * Overwritten by every request, so answering it always answers the newest request.
         */
        DataCallback<ArrayList<ListItem>> pending;

        @Override
        public void showData(ArrayList<ListItem> items, boolean loadingMore, boolean isError) {
            shownAsLoadingMore.add(loadingMore);
        }

        @Override
        public void loadPage(int currentIndex, int pageSize, DataCallback<ArrayList<ListItem>> callback) {
            asked.add(currentIndex);
            pending = callback;
        }

        @Override
        public void showData(ArrayList<ListItem> items, boolean isError) {
        }

        @Override
        public void loadData(DataCallback<ArrayList<ListItem>> callback) {
        }
    }

    /** A row; rows never match each other, so each is added. */
    static class Row extends LoadingItem {
        @Override
        public boolean isLoadingItem() {
            // Rows are plain content, never the loading indicator.
            return false;
        }
    }

    private static ArrayList<ListItem> fullPage() {
        // Two rows, the page size the presenter is built with, so each answer is a full page.
        return new ArrayList<>(Arrays.asList(new Row(), new Row()));
    }

    @Test
    public void loadMoreAsksEachPageOnceAndAFailedPageAgain() {
        Pages pages = new Pages();
        LoadMorePresenter presenter = new LoadMorePresenter(2, pages, pages);
        presenter.loadPage(false);
        pages.pending.onSuccess(fullPage());
        // The first page is answered, so the next request is for index 1; asking twice while it is
        // pending asks only once.
        presenter.loadPage(true);
        presenter.loadPage(true);
        pages.pending.onFailure("offline");
        presenter.loadPage(true);
        pages.pending.onSuccess(fullPage());

        // Index 1 appears twice: once for the request that failed, once for the repeat after the
        // failure.
        assertEquals(Arrays.asList(0, 1, 1), pages.asked);
        assertEquals(Arrays.asList(false, true, true), pages.shownAsLoadingMore);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        // Runs the scroll callbacks posted during layout, where the end of the list is noticed.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reachingTheEndAgainAsksTheNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewLoadPullRefresh view = new ListViewLoadPullRefresh(activity);
        // A one-element array so the lambda can count calls.
        int[] asked = new int[1];
        view.setOnLoadMoreListener(() -> asked[0]++);
        view.setCanLoadMore(true);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Collections.nCopies(30, "row")));
        view.setAdapter(adapter);
        activity.setContentView(view, new FrameLayout.LayoutParams(480, 800));
        ListView list = view.getListView();
        // Marks the list as scrolled by touch, as a user's thumb would.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);

        // Row 29 is the last of 30, so the end of the list comes into view: the first ask.
        list.setSelection(29);
        layOut(view);
        // The next page arrives, and the user scrolls to its end.
        adapter.addAll(Collections.nCopies(30, "row"));
        layOut(view);
        // The new end is row 59; reaching it gives the second ask.
        list.setSelection(59);
        layOut(view);

        assertEquals(2, asked[0]);
    }

    @Test
    public void adapterSubclassShowsTheLoadingRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreAdapter<ListItem> adapter = new LoadMoreAdapter<ListItem>() {
        };
        // The adapter's fields are set directly, with one loading item as its only row.
        adapter.items = new ArrayList<>(Collections.singletonList(new LoadingItem()));
        adapter.inflater = activity.getLayoutInflater();
        // With no view to reuse, getView has to inflate the loading row itself.
        assertNotNull(adapter.getView(0, null, new FrameLayout(activity)));
    }
}
