/*
 * RecyclerView adapter that hands each row type to a registered RowSetter, keyed by that setter's
 * row type. init must run before any row is created or bound, because it stores the context,
 * registers the setters and builds the tag binder and position helper. For a position,
 * getItemViewType maps the item to a row type. Creating a view asks that setter for a view plus
 * holder, kept as the view's tag. Binding passes the item and that tag back to the same setter,
 * and clicks come back through the position helper to onRowClick.
 */
package com.norvoLio.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;
import com.norvoLio.ui.adapter.base.helper.ViewTagBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public abstract class BaseRowAdapter<E, T extends RowSetter<E, Object>> extends RecyclerView.Adapter
{
	private Context						context;
	/**
	 * Maps row type to setter; each type maps to exactly one setter.
	 */
	private TreeMap<Integer, T>			rowSetters;
	private LayoutInflater				inflater;
	private ViewTagBinder				tagBinder;
    private ViewPositionHelper			positionHelper;

    protected List<E>                   items;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createRowViewHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRow((RowViewHolder) holder, position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id equals the position, so an item's id changes when it moves.
		return position;
	}

	/**
	 * One listener is shared by all rows through the position helper.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRowClick(view);
		}
	};

	/**
	 * Context, inflater, tag binder and position helper stay null until init.
	 */
	protected BaseRowAdapter()
	{
		rowSetters = new TreeMap<>();
		items = new ArrayList<>();
	}

	public void init(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);

		RowSetter<?, ?>[] setters = getRowSetters();
		// A null or empty setter array throws IllegalArgumentException before anything is
		// registered.
		checkNotEmpty(setters);
		registerSetters(setters);

        tagBinder = createTagBinder();
        positionHelper = new ViewPositionHelper(clickListener);
    }

    public Context getContext()
	{
		return context;
	}

	protected ViewTagBinder createTagBinder()
	{
		return new ViewTagBinder();
	}

	private void checkNotEmpty(RowSetter<?, ?>[] setters)
	{
		if (setters == null || setters.length == 0)
			throw new IllegalArgumentException("Atleast register 1 RowViewSetter  class");
	}

	private void registerSetters(RowSetter<?, ?>[] setters)
	{
		for (RowSetter<?, ?> setter : setters)
			registerSetter(setter);
	}

	private void registerSetter(RowSetter<?, ?> setter)
	{
		final int rowType = setter.getRowType();
		// A repeated row type throws IllegalStateException, and setters earlier in the array stay
		// registered.
		if (rowSetters.containsKey(rowType))
			throw new IllegalStateException(
					"Two different RowViewSetter classes can not have same Row-Type, make sure you pass unique row types in each getRowType() method.");

		// The cast is unchecked, so a setter for another item type fails only when it is used.
		rowSetters.put(rowType, (T) setter);
	}

	public abstract RowSetter<?, ?>[] getRowSetters();

	public abstract E getItem(int position);

	public E getItemOrNull(int position)
	{
		// Only the upper bound is checked, so a negative position still reaches getItem.
		if (position >= getItemCount())
			return null;
		return getItem(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		return getRowType(getItem(position));
	}

	public abstract int getRowType(E item);

    public RowViewHolder createRowViewHolder(ViewGroup viewGroup, int viewType) {
        // getRowType must return a type registered in init, because the setter is looked up by it.
        final T setter = getSetter(viewType);
        final BoundRow<Object> boundRow = setter.createViewHolder(viewGroup);
        final View row = boundRow.getView();
        final Object tag = boundRow.getTag();
        // The holder is wired to the position helper once, at creation, not on each bind.
        setter.bindHolder(tag, positionHelper);
        // bindRow reads the holder back from this tag, so row views must keep it.
        row.setTag(boundRow.getTag());

        return new RowViewHolder(row);
	}


    public void bindRow(RowViewHolder holder, int position) {
        // Both the setter and the item are looked up again from the position on every bind.
        final T setter = getSetter(getItemViewType(position));
        final E item = getItem(position);
        final Object tag = holder.itemView.getTag();
        tagBinder.bindTag(tag, position);
        setter.bindItem(item, tag, position);
    }

    private T getSetter(int rowType)
	{
        return rowSetters.get(rowType);
	}

	private void onRowClick(View v)
	{
        // The row position and the action id are read back from the clicked view, and the item is looked up again at
        // click time.
        final int position = ViewPositionHelper.getRowPosition(v);
        final int actionId = ViewPositionHelper.getActionId(v);
        getSetter(getItemViewType(position)).onItemClick(v, getItem(position), actionId);
	}
}
