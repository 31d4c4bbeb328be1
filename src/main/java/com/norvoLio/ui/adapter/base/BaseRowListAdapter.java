/*
 * Adapts rows for a ListView from a fixed set of RowSetters. The index of each setter is its view
 * type. getView creates a holder once per recycled view and rebinds the item on every call. One
 * shared click listener finds the clicked row through ViewTagBinder and hands the click to that
 * row's setter.
 */
package com.norvoLio.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;
import com.norvoLio.ui.adapter.base.helper.ViewTagBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ListView twin of BaseRowAdapter: rows come from RowSetters keyed by row type, a recycled
 * row keeps the tag made at creation, and clicks on registered children reach the setter's
 * onItemClick.
 */
public abstract class BaseRowListAdapter<E, T extends RowSetter<E, Object>> extends BaseAdapter
{
	private final Context				context;
	/**
	 * Positions live in ViewTagBinder's static map, so this instance only writes to it;
	 * ViewPositionHelper reads it when a registered child is clicked.
	 */
	private final ViewTagBinder			tagBinder		= new ViewTagBinder();
	private final ViewPositionHelper	positionHelper	= new ViewPositionHelper(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRowClick(view);
		}
	});
	// Index in this list is the ListView view type.
	private List<T>						rowSetters;

	public BaseRowListAdapter(Context context)
	{
		this.context = context;
	}

	public Context getContext()
	{
		return context;
	}

	@Override
	public abstract E getItem(int position);

	/**
	 * Package-private, so only subclasses in this package can implement it; it is called once, on
	 * the first setters() call.
	 */
	abstract RowSetter<?, ?>[] getRowSetters();

	public abstract int getItemViewType(E item);

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	private List<T> setters()
	{
		// Cached on first use, so the setter list and getViewTypeCount stay fixed for the
		// adapter's life, as ListView expects.
		if (rowSetters == null)
		{
			rowSetters = new ArrayList<>();
			Collections.addAll(rowSetters, (T[]) getRowSetters());
		}
		return rowSetters;
	}

	@Override
	public int getViewTypeCount()
	{
		return setters().size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Maps the item's own row type to the index of the first setter that declares it; with
		// setters of row types 7 and 3, an item of type 3 gives view type 1.
		final int rowType = getItemViewType(getItem(position));
		for (int i = 0; i < setters().size(); i++)
			if (setters().get(i).getRowType() == rowType)
				return i;
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final T setter = setters().get(getItemViewType(position));
		// Only a fresh view gets a holder and its click registration; a recycled view keeps both,
		// because ListView hands back only views of the same view type.
		if (convertView == null)
		{
			final BoundRow<Object> boundRow = setter.createViewHolder(parent);
			convertView = boundRow.getView();
			setter.bindHolder(boundRow.getTag(), positionHelper);
			convertView.setTag(boundRow.getTag());
		}
		final Object tag = convertView.getTag();
		// Refreshed on every call and before bindItem, so a recycled holder maps to this position
		// and not to the one it showed last.
		tagBinder.bindTag(tag, position);
		setter.bindItem(getItem(position), tag, position);
		return convertView;
	}

	private void onRowClick(View v)
	{
		// Both values are read from the clicked view at click time, so they follow the row's
		// latest bind.
		final int position = ViewPositionHelper.getRowPosition(v);
		final int actionId = ViewPositionHelper.getActionId(v);
		setters().get(getItemViewType(position)).onItemClick(v, getItem(position), actionId);
	}
}
