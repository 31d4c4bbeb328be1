package generalUtils.ui.loadmore;

import com.alraRix.async.DataCallback;

import java.util.ArrayList;

/**
 * Paging view: loads page currentIndex of pageSize rows into a callback, then shows the result or
 * an error.
 */
public interface LoadMoreView<T extends ListItem> {

    void showData( ArrayList<T> items,
            boolean loadingMore, boolean isError);

    void loadPage(int currentIndex, int pageSize,  DataCallback<ArrayList<T>> callback);
}
