/*
 * Maps row holder tags to adapter positions, so a clicked child can learn which row it belongs to.
 */
package com.norvoLio.ui.adapter.base.helper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the adapter position of each row, keyed by the tag (holder) stored on the row view.
 * BaseRowAdapter refreshes it on every bind, so a recycled row reports its current position.
 */
public class ViewTagBinder
{
	/**
	 * Static, so every binder instance shares one map; weak keys let an entry go once its holder
	 * is unreachable. Keys match by equals and hashCode.
	 */
	private static final Map<Object, Integer>	positions	= new WeakHashMap<>();

	public void bindTag(Object tag, int position)
	{
		if (tag != null)
			positions.put(tag, position);
	}

	static Integer getPosition(Object tag)
	{
		return tag == null ? null : positions.get(tag);
	}
}
