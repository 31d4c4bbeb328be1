/*
 * A base screen that shows a list in a RecyclerView, loaded off the UI path. onCreate sets the
 * shared layout, finds the views, shows the toolbar with an up arrow and installs the layout
 * manager. It then calls the onViewsReady hook and starts loadData. loadData calls loadItems
 * through a TaskRunner, then builds a new adapter with createAdapter, fills it and attaches it.
 * Last it hides the progress bar and calls onDataLoaded. Subclasses supply loadItems and
 * createAdapter and may override the other hooks.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.async.ExecutionMode;
import com.alraRix.async.TaskCallback;
import com.alraRix.async.TaskRunner;
import com.norvoLio.ui.adapter.ItemListAdapter;

import generalUtils.R;

import java.util.ArrayList;

public abstract class ActivityBaseRecyclerLoadBg<T> extends GeneralActionBarActivity {

	protected Toolbar toolbar;
	protected RecyclerView recyclerView;
	protected FrameLayout adsLayout;
	protected TextView emptyView;
	protected ProgressBar progressBar;
	protected ItemListAdapter<T> adapter;
	protected RecyclerView.LayoutManager layoutManager;

	private void initViews() {
		toolbar = findViewById(R.id.toolbar);
		recyclerView = findViewById(R.id.recyclerView);
		adsLayout = findViewById(R.id.layoutAds);
		emptyView = findViewById(R.id.tvEmpty);
		progressBar = findViewById(R.id.progressBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_recycler);
		initViews();

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		emptyView.setVisibility(View.GONE);

		layoutManager = createLayoutManager();
		recyclerView.setLayoutManager(layoutManager);

		onViewsReady();

		loadData();
	}

	/**
	 * Called after initViews, so recyclerView is already set. Override it to use another layout
	 * manager.
	 */
	public RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(recyclerView.getContext());
	}

	protected void onViewsReady() {

	}

	protected void onDataLoaded() {

	}

	/**
	 * Called inside the TaskRunner's doInBackground, so it should not touch views. A null result
	 * hides the empty view instead of showing it.
	 */
	public abstract ArrayList<T> loadItems();

	public abstract ItemListAdapter<T> createAdapter();

	public void loadData() {
		new TaskRunner(MyApplication.getAppContext(), new TaskCallback() {

			ArrayList<T> items;

			@Override
			public boolean doInBackground(TaskRunner taskRunner) throws Exception {
				items = loadItems();
				return true;
			}

			@Override
			public void onPostExecute(boolean success, ExecutionMode mode) throws Exception {
				// The empty label appears only for a non-null list of size 0; for example, 3 items
				// or null both leave it hidden.
				if (items != null && items.size() == 0)
					emptyView.setVisibility(View.VISIBLE);
				else
					emptyView.setVisibility(View.GONE);
				// A new adapter on every loadData call, so a reload replaces the old adapter and
				// its click listener.
				adapter = createAdapter();
				// Clicks reach onItemClicked with the row's view and position; the row id is
				// dropped.
				adapter.onItemClickListener = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						onItemClicked(view, position);
					}

				};
				adapter.addItems(items, true);
				recyclerView.setAdapter(adapter);
				progressBar.setVisibility(View.GONE);
				
				onDataLoaded();
				
			}
		}, false).execute(ExecutionMode.DEFAULT);
	}

	protected void onItemClicked(View view, int position) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The up arrow acts as Back; any other item returns false without calling super.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return false;
	}

}
