/*
 * A frame layout that inflates a swipe-refresh container holding a ListView, a progress bar and an
 * error text. Its own scroll listener passes events on to optional callers and asks the load-more
 * listener for the next page once the list end comes near. The caller turns requests on with
 * setCanLoadMore, and the loading flag stops duplicate requests until the end scrolls out of view.
 * setAdapter and the two visibility methods switch between the list, the progress bar and the
 * message.
 */
package generalUtils.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import generalUtils.R;

public class ListViewLoadPullRefresh extends FrameLayout {
    private ProgressBar progressBar;
    private TextView errorText;
    /**
     * Gates every load-more request; it starts false, so nothing is requested until a caller sets
     * it.
     */
    private boolean canLoadMore;
    /**
     * True from the moment a load-more request is made until the list end leaves the view;
     * onScroll clears it.
     */
    private boolean loading;
    private ListView listView;

    public ListViewLoadPullRefresh(Context context) {
        super(context);
        initView(context);
    }

    public ListViewLoadPullRefresh(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListViewLoadPullRefresh(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener){
        this.scrollChangeListener =scrollChangeListener;
    }

    /**
     * All three constructors end here; the inflated layout must contain all four ids, and the
     * scroll listener is attached only after listView is found.
     */
    private void initView(Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.listview_pull_load, this);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        listView = findViewById(R.id.vl_listview);
        progressBar = findViewById(R.id.vl_progressBar);
        errorText = findViewById(R.id.vl_tv_error);
        setupScrollListener();
    }

    /**
     * Takes a string resource id; the same text view serves as both the empty message and the
     * error message.
     */
    public void setEmptyText(int emptyText) {
        errorText.setText(emptyText);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    private OnLoadMoreListener loadMoreListener;
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener=loadMoreListener;
    }

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Lets the caller stop the spinner after a refresh, since a user pull starts it on its own.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setEnableSwipe(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Receives only scroll state changes from the internal listener, never onScroll calls.
     */
    private AbsListView.OnScrollListener scrollListener;
    public ScrollChangeListener scrollChangeListener;

    public void setProgressViewOffset(boolean scale, int start, int end) {
        swipeRefreshLayout.setProgressViewOffset(scale,start,end);
    }

    public void setProgressViewEndTarget(boolean scale, int end) {
        swipeRefreshLayout.setProgressViewEndTarget(scale,end);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener =scrollListener;
    }

    private void setupScrollListener() {

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Becomes true on the first scroll state change, so onScroll calls made during layout,
            // before any touch, cannot request a page.
            private boolean userScrolled =false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.userScrolled =true;
                if (ListViewLoadPullRefresh.this.scrollListener !=null){
                    ListViewLoadPullRefresh.this.scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (ListViewLoadPullRefresh.this.scrollChangeListener !=null){
                    // Always passes 0, not a scroll distance.
                    ListViewLoadPullRefresh.this.scrollChangeListener.onScrolled(0);
                }
                // A request stays marked only while the list end stays in view: the rows of the
                // page it brings push the end out, and so does scrolling back up after a failure.
                loading = loading && listView.getLastVisiblePosition() >= listView.getCount() - 1 - 1;
                // Request the next page once the second to last item is visible
                if (userScrolled && canLoadMore && !loading && listView.getCount() != 0 && listView.getLastVisiblePosition() >= listView.getCount() -1 - 1) {
                    // With 20 rows (indices 0 to 19), a request fires once row 18 is the last
                    // visible row; loading is marked only if a listener exists.
                    if (ListViewLoadPullRefresh.this.loadMoreListener !=null) {
                        ListViewLoadPullRefresh.this.loading =true;
                        ListViewLoadPullRefresh.this.loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }


    /**
     * The message shows when the adapter is null or empty at the moment it is set; later changes
     * to the adapter's data do not change either view.
     */
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        progressBar.setVisibility(GONE);
        errorText.setVisibility(GONE);
        if (adapter == null) {
            setVisibleError();
        } else {
            if (adapter.isEmpty()) {
                setVisibleError();
            }
        }

    }

    /**
     * Hides the progress bar and shows the text set by setEmptyText.
     */
    public void setVisibleError() {
        progressBar.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
    }

    public void setInvisibleAll() {
        progressBar.setVisibility(GONE);
        errorText.setVisibility(GONE);
    }

    public ListView getListView() {
        return listView;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    
    public interface ScrollChangeListener {
        void onScrolled(int i);
    }

}
