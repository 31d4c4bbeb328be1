/*
 * Builds a RecyclerView list in code, stacked in a FrameLayout with a centered empty-text view and
 * a large spinner, and fills it from subclass data. onCreateView runs onSetupViews, then loadData,
 * which gets items either from loadItems on a background task or from the subclass's
 * loadDataAsync. Both paths end in showData, which makes a fresh adapter from createAdapter and
 * hides the spinner. refreshData keeps the existing adapter and swaps its items in place.
 * ItemClickTouchListener turns single taps on rows into OnItemClickListener calls;
 * RecyclerFragment uses it too.
 */
package com.norvoLio.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.async.DataCallback;
import com.alraRix.async.ExecutionMode;
import com.alraRix.async.TaskCallback;
import com.alraRix.async.TaskRunner;
import com.alraRix.utils.DensityUtils;
import com.norvoLio.ui.adapter.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

import generalUtils.helpers.AndroidUtils;

public abstract class EmptyViewRecyclerFragment<T> extends Fragment {
    protected ItemListAdapter<T> adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private TextView emptyView;
    protected ProgressBar progressBar;
    protected FrameLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Context context = getActivity();
        // A FrameLayout stacks children in the order they are added: empty text first, then the
        // spinner, then the full-size list above both.
        container = new FrameLayout(context);
        emptyView = new TextView(context);
        emptyView.setText(R.string.empty);
        emptyView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        container.addView(emptyView, params);

        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
        container.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        recyclerView = new RecyclerView(context);
        // createLayoutManager reads recyclerView's context, so the list must exist before this
        // call.
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        container.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // onSetupViews runs before loadData, so subclass setup is in place when data is requested.
        onSetupViews();
        loadData();
        applyBottomPadding();
        return container;
    }

    protected void onSetupViews()
    {
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }

    protected void onItemClick(View view, int position)
    {
    }

    protected void applyBottomPadding()
    {
        // With clip-to-padding off, rows scroll through the 80 dp bottom padding, so the last row
        // can move up by that much instead of stopping at the edge.
        recyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(80.0F));
        recyclerView.setClipToPadding(false);
    }

    private void showData(ArrayList<T> data)
    {
        // Loading finishes asynchronously, so a fragment no longer attached to an activity drops
        // the result.
        if(getActivity() == null)
            return;
        // Only an empty non-null list shows the empty text. Null, from the default loadItems or an
        // error, hides it. The spinner goes away either way.
        if(data != null && data.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        // Every load builds a new adapter and rewires the click callback, so nothing is carried
        // over from a previous adapter.
        adapter = createAdapter();
        adapter.onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmptyViewRecyclerFragment.this.onItemClick(view, position);
            }
        };
        adapter.addItems(data, true);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        onDataLoaded();
    }
    public void loadData()
    {
    	// True (the default) runs loadItems through AndroidUtils.runInBackground. False delegates
    	// to loadDataAsync, whose default body never calls back.
    	if(useAsyncLoading())
    	{
    		AndroidUtils.runInBackground(new AndroidUtils.BackgroundTask() {
                ArrayList<T> items;
                @Override
                public void doInBackground() {
                	items = loadItems();
                }
                @Override
                public void onPostExecute() {
                	showData(items);
                }
            });
    	}
    	else
    	{
    		loadDataAsync(new DataCallback<ArrayList<T>>() {
    			
    			@Override
    			public void onSuccess(ArrayList<T> data) {
    				showData(data);
    			}
    			@Override
    			public void onError(Object error) {
    				// showData(null) hides the spinner; the empty text is then switched to the
    				// error string.
    				showData(null);
    				emptyView.setText(R.string.has_error_load_resource);
    			}
    		});
    	}
    }

    /**
     * Uses the same two loading paths as loadData but hands the list to a callback instead of
     * rebuilding the adapter. An error from loadDataAsync becomes onSuccess(null).
     */
    private void loadDataInBackground(final DataCallback<ArrayList<T>> callback)
    {
        if(useAsyncLoading())
        {
            TaskRunner runner = new TaskRunner(null, new TaskCallback() {
                ArrayList<T> items;
                @Override
                public boolean doInBackground(TaskRunner parentRunner) throws Exception {
                    items = loadItems();
                    return true;
                }

                @Override
                public void onPostExecute(boolean success, ExecutionMode mode) throws Exception {
                    callback.onSuccess(items);
                }
            }, false);
            runner.execute(ExecutionMode.BACKGROUND, new Void[0]);
        }
        else {
            loadDataAsync(new DataCallback<ArrayList<T>>() {
                
                @Override
                public void onSuccess(ArrayList<T> data) {
                    callback.onSuccess(data);
                }
                @Override
                public void onError(Object error) {
                    callback.onSuccess(null);
                }
            });
        }
    }
    /**
     * Refreshes without replacing the adapter. A call made before any load falls back to loadData;
     * later calls load new items into the current adapter.
     */
    public void refreshData()
    {
        if(adapter == null) //Data not loaded yet
        {
            loadData();
            return;
        }
        // The adapter's list as taken before loading, compared row by row with the new data.
        final List<T> currentItems = adapter.getItems();
        loadDataInBackground(new DataCallback<ArrayList<T>>() {
            int changedIndex = -1;
            @Override
            public void onSuccess(ArrayList<T> data) {
                if(getActivity() == null)
                    return;
                // Finds the first index where old and new rows differ by equals, stopping at the
                // shorter list. For example, old [a,b,c] and new [a,x,c] gives 1, while [a,b]
                // against [a,b,c] leaves -1. Null data skips the loop.
                for(int i = 0; data != null && i < currentItems.size() && i < data.size(); i++)
                {
                    if(!currentItems.get(i).equals(data.get(i)))
                    {
                        changedIndex = i;
                        break;
                    }
                }
                if(data != null && data.size() == 0)
                    emptyView.setVisibility(View.VISIBLE);
                else
                    emptyView.setVisibility(View.GONE);
                adapter.onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        EmptyViewRecyclerFragment.this.onItemClick(view, position);
                    }
                };

                // The list is cleared and refilled in place, then redrawn with a full
                // notifyDataSetChanged.
                adapter.clearItems(false);
                adapter.addItems(data, false);
                if(changedIndex == -1)
                {
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    adapter.notifyDataSetChanged();
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The default never calls callback, so the spinner stays. With useAsyncLoading false, subclasses
     * must override this and call onSuccess or onError.
     */
    protected void loadDataAsync(DataCallback<ArrayList<T>> callback)
    {
    }

    public abstract ItemListAdapter<T> createAdapter();

    /**
     * The default null reaches showData as null, so the empty text stays hidden; subclasses on the
     * background path override this.
     */
    public ArrayList<T> loadItems()
    {
        return null;
    }

    protected void onDataLoaded()
    {

    }
    /**
     * Picks between loadItems on a background task (true) and the subclass's loadDataAsync
     * (false), in refreshData as well as in loadData.
     */
    protected boolean useAsyncLoading()
    {
    	return true;
    }
    /**
     * Reports taps without consuming touches. The gesture detector confirms a single tap-up, then
     * the row under the touch point and its adapter position go to the listener with a null parent
     * and an id of 0.
     */
    static class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {
        private AdapterView.OnItemClickListener itemClickListener;
        GestureDetector gestureDetector;
        public ItemClickTouchListener(Context context, AdapterView.OnItemClickListener l) {
            this.itemClickListener = l;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report the up event of a tap, which is
                    // what triggers the click.
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(e)) {
                itemClickListener.onItemClick(null, childView, rv.getChildAdapterPosition(childView), 0);
            }
            // Returning false leaves normal scrolling and child touch handling working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
