/*
 * Loads refresh data through a callback and shows the merged list or a failure.
 */
package generalUtils.ui.loadmore;

import com.alraRix.async.DataCallback;

import java.util.ArrayList;

public interface ListDataSource<T extends ListItem> {
    void showData( ArrayList<T> items,
            boolean isError);

    void loadData( DataCallback<ArrayList<T>> callback);
}
