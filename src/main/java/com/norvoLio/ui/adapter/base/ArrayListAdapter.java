/*
 * Keeps items in its own ArrayList and serves them by position with a bounds check. The row
 * setters come from the subclass's createRowSetters. addItems and setItems change the list in
 * place and always call notifyDataSetChanged.
 */
package com.norvoLio.ui.adapter.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayListAdapter<E> extends BaseRowListAdapter<E, RowSetter<E, Object>>
{

	private List<E>	list;

	public ArrayListAdapter(Context context)
	{
		super(context);
		this.list = new ArrayList<>();
	}

	@Override
	public E getItem(int position)
	{
		checkPosition(position);
		return this.list.get(position);
	}

	/**
	 * With 3 items, positions 0 to 2 pass, while 3 or -1 throw IndexOutOfBoundsException.
	 */
	public void checkPosition(int position)
	{
		if (position < 0 || position >= getCount())
			throw new IndexOutOfBoundsException("Position requested " + position + " Available list size " + getCount());
	}

	@Override
	public int getCount()
	{
		if (this.list != null)
			return list.size();
		return 0;
	}

	@Override
	RowSetter<?, ?>[] getRowSetters()
	{
		return createRowSetters();
	}

	protected abstract RowViewSetter<?, ?>[] createRowSetters();

	public void addItems(List<E> items)
	{
		// Null or empty input leaves the list unchanged but still notifies.
		if (items != null && !items.isEmpty())
			list.addAll(items);

		notifyDataSetChanged();
	}

	public void setItems(List<E> list)
	{
		// Clearing first means setItems(null) empties the list.
		this.list.clear();
		addItems(list);
	}

}
