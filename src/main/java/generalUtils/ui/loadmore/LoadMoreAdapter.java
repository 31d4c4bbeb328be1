/*
 * A base ArrayAdapter with two row types: 1 for the trailing loading item and 0 for every other
 * row. Both type lookup and getView index the public items list, not ArrayAdapter's own storage,
 * so positions must match that list. getView inflates a fresh loading row and returns null for
 * ordinary rows, so subclasses render those rows themselves.
 */
package generalUtils.ui.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alraRix.BaseApplication;

import generalUtils.R;

import java.util.ArrayList;

public abstract class LoadMoreAdapter<T extends ListItem> extends ArrayAdapter<T> {
    protected LayoutInflater inflater;
    /**
     * ArrayAdapter counts rows from its own internal list, which the constructor leaves empty, so
     * that count must agree with this list.
     */
    public ArrayList<T> items;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isLoadingItem = items.get(position).isLoadingItem();
        if (isLoadingItem) return 1;
        return 0;
    }

    @Override
    public View getView(int position,  @Nullable View convertView,  @NonNull ViewGroup parent) {
        boolean isLoadingItem = items.get(position).isLoadingItem();
        if (isLoadingItem) {
            // convertView is ignored, so each loading row is inflated anew.
            return inflater.inflate(R.layout.item_loading_more, parent, false);
        }

        return null;
    }

    protected LoadMoreAdapter() {
        // items and inflater are not set here. Subclasses must assign them before getItemViewType
        // or getView runs. ArrayAdapter needs a context; the application's serves.
        super(BaseApplication.getAppContext(), 0);
    }
}
