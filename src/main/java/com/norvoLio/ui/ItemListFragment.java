/*
 * Shows a RecyclerView list over a spinner in a FrameLayout and loads items through a TaskRunner
 * in the background. Here the adapter is built as a private ItemAdapter that asks the fragment for
 * each item's row type and for the row setters. Subclasses therefore supply loadItems,
 * getItemViewType and createItemDelegates rather than an adapter. The empty text is created lazily
 * by showEmptyView on first use, and onDataLoaded runs after the adapter is attached.
 */
package com.norvoLio.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.BaseApplication;
import com.alraRix.async.ExecutionMode;
import com.alraRix.async.TaskCallback;
import com.alraRix.async.TaskRunner;
import com.alraRix.utils.DensityUtils;
import com.norvoLio.ui.adapter.ItemListAdapter;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import java.util.ArrayList;

public abstract class ItemListFragment<T> extends Fragment {
    protected ItemListAdapter<T> adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private TextView emptyView;
    protected ProgressBar progressBar;
    protected FrameLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Context context = getActivity();
        container = new FrameLayout(context);
        // A view built again (back from the back stack) gets its own empty text.
        emptyView = null;
        // The spinner is added before the list, so the list draws over it; empty text added later
        // sits on top of both.
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        container.addView(progressBar, params);

        recyclerView = new RecyclerView(context);
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        container.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        onSetupViews();
        loadData();
        // With clipping off, rows scroll into the 80 dp bottom padding, so the last row can move
        // clear of the bottom edge.
        recyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(80.0F));
        recyclerView.setClipToPadding(false);
        return container;
    }

    protected void onSetupViews()
    {
    }

    /**
     * Before onCreateView the spinner does not exist, and this does nothing.
     */
    public void setLoading(boolean isLoading)
    {
        if(progressBar != null)
        {
            if(isLoading)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);
        }
    }

    protected void showEmptyView(boolean show)
    {
        // Needs container from onCreateView; after the first call, the same view is only shown or
        // hidden.
        if(emptyView == null)
        {
            emptyView = new TextView(getActivity());
            emptyView.setText(com.alraRix.R.string.empty);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            container.addView(emptyView, params);
        }
        if(show)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }

    protected void onItemClick(View view, int position)
    {
    }

    public void loadData()
    {
        TaskRunner runner = new TaskRunner(BaseApplication.getAppContext(), new TaskCallback() {
            ArrayList<T> items;
            @Override
            public boolean doInBackground(TaskRunner parentRunner) throws Exception {
                // loadItems runs on the background path, so it must not touch views.
                items = loadItems();
                return true;
            }

            @Override
            public void onPostExecute(boolean success, ExecutionMode mode) throws Exception {
                // Results that arrive after the fragment leaves its activity are dropped.
                if(getActivity() == null)
                    return;
                // An empty non-null list shows the empty text; a null or non-empty list hides it.
                if(items != null && items.size() == 0)
                    showEmptyView(true);
                else
                    showEmptyView(false);
                // Each load makes a new ItemAdapter bound to this fragment, replacing any earlier
                // adapter.
                adapter = new ItemAdapter<>(getActivity(), ItemListFragment.this);
                adapter.onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ItemListFragment.this.onItemClick(view, position);
                    }
                };
                adapter.addItems(items, true);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                onDataLoaded();
            }
        }, false);
        runner.execute(ExecutionMode.BACKGROUND, new Void[0]);
    }

    /**
     * Returned through ItemAdapter.getRowType for each row.
     */
    protected abstract int getItemViewType(T item);

    /**
     * An adapter that defers row typing and row setters to the owning fragment. owner is assigned
     * before init(context), so anything init calls can already reach the fragment.
     */
    private static class ItemAdapter<T> extends ItemListAdapter<T>
    {
        private final ItemListFragment owner;
        public ItemAdapter(Context context, ItemListFragment owner) {
            this.owner = owner;
            init(context);
        }

        @Override
        public int getRowType(T item) {
            return owner.getItemViewType(item);
        }

        @Override
        protected RowViewSetter<?, ?>[] createRowSetters() {
            return owner.createItemDelegates();
        }
    }

    public abstract ArrayList<T> loadItems();

    protected abstract RowViewSetter<?, ?>[] createItemDelegates();

    protected void onDataLoaded()
    {

    }

}
