/*
 * A fragment that inflates fg_list, wires item clicks, load-more and pull-to-refresh to a
 * LoadMorePresenter, and then starts the first page. It passes itself to the presenter twice: as
 * the paging view, which receives loadPage and showData, and as the refresh data source.
 * onCreateView binds views and listeners before the presenter exists. The listeners reach the
 * presenter only when the user acts, and by then it has been created. Subclasses supply the
 * adapter, page size, argument handling and click handling.
 */
package generalUtils.ui.loadmore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import generalUtils.R;

public abstract class LoadMoreFragment<T extends ListItem> extends Fragment implements LoadMoreView<T>, ListDataSource<T> {
    private LoadMorePresenter presenter;
    protected ListViewLoadPullRefresh loadPullRefresh;
    /**
     * Never assigned here; subclasses must set it before the first click, because the click
     * handler dereferences it.
     */
    protected LoadMoreAdapter<T> adapter;
    protected ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_list, container, false);

        bindViews(view);
        bindListeners();

        // getArguments() may be null when no arguments were given, and initArguments receives that
        // null.
        initArguments(getArguments());

        presenter = new LoadMorePresenter(getPageSize(), this,this);
        loadFirstPage();
        // Runs after bindViews has enabled swiping, so the subclass's choice wins.
        setSwipeEnabled(isSwipeEnabled());
        return view;
    }

    private void loadFirstPage() {
        presenter.loadPage(false);
    }

    public void setSwipeEnabled(boolean enable) {
        loadPullRefresh.setEnableSwipe(enable);
    }

    private void bindViews(View view) {
        loadPullRefresh = view.findViewById(R.id.lv);
        loadPullRefresh.setCanLoadMore(true);
        loadPullRefresh.setEnableSwipe(true);

        listView = loadPullRefresh.getListView();
    }

    protected abstract void initArguments(Bundle args);

    private void bindListeners() {
        loadPullRefresh.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T item = adapter.getItem(position);
                // Taps on the trailing loading row are swallowed.
                if (item.isLoadingItem()) return;
                onListItemClick(item);
            }
        });
        loadPullRefresh.setOnLoadMoreListener(new ListViewLoadPullRefresh.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadPage(true);
            }
        });
        loadPullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
    }

    public abstract void onListItemClick(T item);

    /**
     * The presenter uses this as both the requested size and the threshold: a returned page at
     * least this long gets a loading row, and so allows another load-more.
     */
    protected abstract int getPageSize();

    protected abstract boolean isSwipeEnabled();
}
