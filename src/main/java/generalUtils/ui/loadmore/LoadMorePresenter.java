/*
 * Keeps one merged list of items across pages. loadPage asks the view for page pageIndex + 1 and
 * appends the result, while refresh asks the data source and puts new items at the front. A
 * trailing LoadingItem marks that the last page came back full and more may follow. It is removed
 * before each append and re-added after a full page. Items already present, matched with
 * isSameItem, are updated in place rather than added again.
 */
package generalUtils.ui.loadmore;

import com.alraRix.async.DataCallback;
import com.alraRix.utils.Logger;

import java.util.ArrayList;

public class LoadMorePresenter {
    private final LoadMoreView view;
    private final ListDataSource dataSource;
    /**
     * Starts at -1, so the first request asks for page 0.
     */
    public int pageIndex = -1;
    /**
     * True while a load-more request is pending; its value goes to showData with the result and is
     * then cleared.
     */
    public boolean loadingMore;
    private int pageSize;
    /**
     * Null until the first append or prepend; the view receives this list object itself, not a
     * copy.
     */
    private ArrayList<ListItem> items;


    public LoadMorePresenter(int pageSize, LoadMoreView view, ListDataSource dataSource) {
        this.view = view;
        this.pageSize = pageSize;
        this.dataSource = dataSource;
    }

    public void loadPage(boolean loadingMore) {
        // A first load passes false and always proceeds. Load-more proceeds only after a full
        // page, which is marked by the trailing loading item, and not while another is pending.
        if ((!hasLoadingItem() || this.loadingMore) && loadingMore) return;
        this.loadingMore = loadingMore;
        pageIndex++;
        DataCallback callback = new DataCallback<ArrayList<? extends ListItem>>() {
            @Override
            public void onSuccess(ArrayList<? extends ListItem> response) {
                appendItems(response);
                Logger.log("notifyUpdateAfterLoadMoreComplete: " + items.size());
                // Passes loadingMore before it is cleared, so the view learns whether this result
                // was a first load or an append.
                view.showData(items, LoadMorePresenter.this.loadingMore, false);
                LoadMorePresenter.this.loadingMore = false;
            }

            @Override
            public void onFailure(Object error) {
                // The failed page is asked again by the next request.
                pageIndex--;
                view.showData(null, LoadMorePresenter.this.loadingMore, true);
                LoadMorePresenter.this.loadingMore = false;
            }
        };
        view.loadPage(pageIndex, pageSize, callback);
    }

    /**
     * With pageSize 20 and 20 rows plus a loading row, a page of 20 drops the loading row, adds
     * the new rows and adds a new loading row. A page of 5 adds no loading row, so later
     * loadPage(true) calls return early. A null page drops the loading row and adds nothing.
     */
    private void appendItems(ArrayList<? extends ListItem> addedItems) {
        ListItem toUpdate;

        if (null == items) items = new ArrayList<>();
        if (hasLoadingItem()) items.remove(items.size() - 1);
        if(addedItems==null) return;
        for (ListItem addedItem : addedItems) {
            toUpdate = findSameItem(addedItem);
            if (toUpdate == null) items.add(addedItem);
            else {
                toUpdate.updateFrom(addedItem);
            }
        }
        // A full page means more may follow, so a trailing loading item is added
        if (null != addedItems) {
            if (addedItems.size() >= pageSize) items.add(new LoadingItem());
        }
    }

    private boolean hasLoadingItem() {
        if (null == items) return false;
        int size = items.size();
        return size > 0 && items.get(size - 1).isLoadingItem();
    }

    /**
     * Linear search; a LoadingItem in the list never matches because its isSameItem returns false.
     */
    private ListItem findSameItem(ListItem addedItem) {
        for (ListItem item : items) {
            if (item.isSameItem(addedItem)) return item;
        }

        return null;
    }

    /**
     * Leaves pageIndex and the loading row alone, and on failure keeps the current items.
     */
    public void refresh() {
        DataCallback callback = new DataCallback<ArrayList<? extends ListItem>>() {
            @Override
            public void onSuccess(ArrayList<? extends ListItem> response) {
                prependItems(response);
                dataSource.showData(items,  false);
            }

            @Override
            public void onFailure(Object error) {
                dataSource.showData(null,  true);
            }
        };
        dataSource.loadData(callback);
    }

    /**
     * Each new item goes to index 0 in turn, so a response [x, y] with no matches ends up as [y,
     * x, ...old items].
     */
    private void prependItems(ArrayList<? extends ListItem> addedItems) {
        ListItem toUpdate;
        if (null == items) {
            items = new ArrayList<>();
        }
        for (ListItem addedItem : addedItems) {
            toUpdate = findSameItem(addedItem);
            if (toUpdate == null) items.add(0, addedItem);
            else {
                toUpdate.updateFrom(addedItem);
            }
        }
    }
}
