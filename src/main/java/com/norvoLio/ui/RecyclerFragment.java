/*
 * Builds a RecyclerView list over a spinner and fills it synchronously inside onCreateView:
 * onSetupViews, then loadItems on the calling thread, then createAdapter. Taps go through
 * EmptyViewRecyclerFragment.ItemClickTouchListener to onItemClick.
 */
package com.norvoLio.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoLio.ui.adapter.ItemListAdapter;

import java.util.ArrayList;

public abstract class RecyclerFragment<T> extends Fragment {
    protected ItemListAdapter<T> adapter;
    protected RecyclerView recyclerView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                , Gravity.CENTER);
        layout.addView(progressBar, params);

        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        layout.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Clicks are caught by a touch listener on the RecyclerView rather than set on the
        // adapter.
        recyclerView.addOnItemTouchListener(new EmptyViewRecyclerFragment.ItemClickTouchListener(getActivity(), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RecyclerFragment.this.onItemClick(view, position);
                    }
                }
        ));
        onSetupViews();
        // loadItems runs inside onCreateView on the main thread, so a slow load delays view
        // creation.
        ArrayList<T> data = loadItems();
        // Without an activity, the layout is returned with no adapter and the spinner still
        // showing.
        if(getActivity() == null)
        	return layout;
        adapter = createAdapter();
        adapter.addItems(data, true);
        recyclerView.setAdapter(adapter);
        // The spinner hides once the adapter is attached; this fragment has no empty-list view.
        progressBar.setVisibility(View.GONE);
        return layout;
    }

    protected void onSetupViews()
    {
    }

    protected void onItemClick(View view, int position) {
    }

    public abstract ItemListAdapter<T> createAdapter();
    public abstract ArrayList<T> loadItems();
}
