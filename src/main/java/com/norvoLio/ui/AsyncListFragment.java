/*
 * Loads list items on a new thread once the activity is created, then posts to the main handler to
 * build the adapter, attach it and add the items, and finally calls onDataLoaded. loadItems runs
 * off the main thread, while createAdapter and onDataLoaded run on it.
 */
package com.norvoLio.ui;

import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import com.alraRix.BaseApplication;
import com.norvoLio.ui.adapter.ArrayRowAdapter;

import java.util.ArrayList;

public abstract class AsyncListFragment<T> extends ListFragment {
    protected ArrayRowAdapter<T> adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Thread(new Runnable() {
            // Written by the worker thread and read by the posted runnable.
            ArrayList<T> items;
            @Override
            public void run() {
                items = loadItems();
                BaseApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter = createAdapter();
                        setListAdapter(adapter);
                        adapter.addItems(items);
                        onDataLoaded();
                    }
                });
            }
        }).start();
    }

    public abstract ArrayList<T> loadItems();

    public abstract ArrayRowAdapter<T> createAdapter();

    protected void onDataLoaded()
    {

    }
}
