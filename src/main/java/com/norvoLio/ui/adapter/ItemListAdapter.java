/*
 * Adds its own item storage, click reporting and optional entry animation to the row-based
 * RecyclerView adapter. Binding first runs the base row binding, then attaches a whole-row click
 * listener and, when animateItems is set, a zoom-in animation. The list methods change the
 * inherited list in place and refresh the view only when their notify flag is true.
 */
package com.norvoLio.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.R;
import com.norvoLio.ui.adapter.base.BaseRowAdapter;
import com.norvoLio.ui.adapter.base.RowSetter;
import com.norvoLio.ui.adapter.base.RowViewSetter;
import com.norvoLio.ui.adapter.base.RowViewHolder;

import java.util.List;

/**
 * Adapter over the inherited items list. getItem does no type check, so an element of the wrong
 * type fails only where the item is used.
 */
public abstract class ItemListAdapter<E> extends BaseRowAdapter<E, RowSetter<E, Object>>
{
	public AdapterView.OnItemClickListener	onItemClickListener;
	public boolean							animateItems;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRow((RowViewHolder) holder, position);
	}

	protected abstract RowViewSetter<?, ?>[] createRowSetters();

	@Override
	public E getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as zero rows instead of throwing.
		if (items != null)
			return items.size();
		return 0;
	}

	@Override
	public void bindRow(final RowViewHolder holder, final int position)
	{
		super.bindRow(holder, position);
			// A row gets a click listener only if one is set when that row is bound.
			if(onItemClickListener != null)
			{
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The position is the one captured at bind time, and it is passed as both
						// position and id with no AdapterView parent.
						onItemClickListener.onItemClick(null, holder.itemView, position, position);
					}
				});
			}
			if (animateItems)
			{
				// A fresh animation is loaded on every bind, so rows replay it each time they are
				// rebound.
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
				holder.itemView.setAnimation(animation);
			}
	}

	/**
	 * Calls createRowSetters on each call, so repeated calls get new setter arrays.
	 */
	@Override
	public RowSetter<?, ?>[] getRowSetters()
	{
		return createRowSetters();
	}

	/**
	 * Null or empty input adds nothing, but a true notify still refreshes the view.
	 */
	public void addItems(List<E> items, boolean notify)
	{
		if (items != null && !items.isEmpty())
			this.items.addAll(items);

		if(notify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live list, so changes made through it are not notified.
	 */
	public List<E> getItems()
	{
		return items;
	}

	public void setItems(List<E> items, boolean notify)
	{
		// Clearing first means setItems(null) leaves the list empty, which is how clearItems
		// works.
		this.items.clear();
		addItems(items, notify);
	}

	public void clearItems(boolean notify)
	{
		setItems(null, notify);
	}

}
