/*
 * Fills a ListFragment synchronously when the activity is created: createAdapter, then loadItems
 * into it, then setListAdapter, all on the calling thread. getAdapter returns null until then.
 */
package com.norvoLio.ui;

import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import com.norvoLio.ui.adapter.ArrayRowAdapter;

import java.util.ArrayList;

public abstract class ObjectListFragment<T> extends ListFragment {
    protected ArrayRowAdapter<T> adapter;
    public ArrayRowAdapter<T> getAdapter()
    {
        return this.adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = createAdapter();
        adapter.addItems(loadItems());
        setListAdapter(adapter);
    }

    public abstract ArrayList<T> loadItems();
    public abstract ArrayRowAdapter<T> createAdapter();
}
