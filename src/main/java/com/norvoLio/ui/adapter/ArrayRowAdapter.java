/*
 * Abstract base for list-backed adapters built from a context, whose subclasses must still supply
 * the row setters defining each row type.
 */
package com.norvoLio.ui.adapter;

import android.content.Context;

import com.norvoLio.ui.adapter.base.ArrayListAdapter;
import com.norvoLio.ui.adapter.base.RowViewSetter;

public abstract class ArrayRowAdapter<T> extends ArrayListAdapter<T>
{
	public ArrayRowAdapter(Context context)
	{
		super(context);
	}

	@Override
	protected abstract RowViewSetter<?, ?>[] createRowSetters();

}
