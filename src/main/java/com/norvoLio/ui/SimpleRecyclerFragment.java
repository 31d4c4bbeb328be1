/*
 * Builds a RecyclerView list over an empty-text view and a spinner, and fills it from
 * loadDataAsync. Subclasses override that method, and it must call the callback for the spinner to
 * go away. showData makes a new adapter from createAdapter on each load, wires row clicks to
 * onItemClick and calls onDataLoaded. On error the list is shown with null data, and a
 * MaterialDialog reports the failure.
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
import com.alraRix.async.DataCallback;
import com.norvoLio.ui.adapter.ItemListAdapter;

import java.util.ArrayList;

public abstract class SimpleRecyclerFragment<T> extends Fragment {
    protected ItemListAdapter<T> adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private TextView emptyView;
    protected ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Context context = getActivity();
        // The order children are added sets the draw order: empty text, then the spinner, then the
        // list on top.
        FrameLayout container = new FrameLayout(context);
        emptyView = new TextView(context);
        emptyView.setText(R.string.empty);
        emptyView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        container.addView(emptyView, params);

        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
        container.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        recyclerView = new RecyclerView(context);
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        container.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        onSetupViews();
        loadData();
        applyBottomPadding();
        return container;
    }

    protected void applyBottomPadding()
    {
        // The bottom padding equals the ads_height dimension, read through the application
        // context. With clipping off, rows scroll into it, so the last row can move up past that
        // height.
        recyclerView.setPadding(0, 0, 0, BaseApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.ads_height));
        recyclerView.setClipToPadding(false);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }

    protected void onSetupViews()
    {
    }

    protected void onItemClick(View view, int position)
    {
    }

    private void showData(ArrayList<T> data)
    {
        // Drops results that arrive after the fragment has left its activity.
        if(getActivity() == null)
            return;
        // Only an empty non-null list shows the empty text; the null passed from onError hides it.
        if(data != null && data.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        // A new adapter on each load; the previous one is replaced on the RecyclerView.
        adapter = createAdapter();
        adapter.onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleRecyclerFragment.this.onItemClick(view, position);
            }
        };
        adapter.addItems(data, true);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        onDataLoaded();
    }
    public void loadData()
    {
        loadDataAsync(new DataCallback<ArrayList<T>>() {
            
            @Override
            public void onSuccess(ArrayList<T> data) {
                showData(data);
            }
            @Override
            public void onError(Object error) {
                showData(null);
                // Checked again because showData returned early without an activity, and the
                // dialog builder needs one.
                if(getActivity() != null)
                    new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity()).content(R.string.has_error_load_resource).positiveText("OK").show();
            }
        });
    }

    /**
     * The default body never calls back, so the spinner keeps showing; subclasses must override
     * this and call onSuccess or onError.
     */
    protected void loadDataAsync(DataCallback<ArrayList<T>> callback)
    {
    }

    public abstract ItemListAdapter<T> createAdapter();

    protected void onDataLoaded()
    {

    }

}
