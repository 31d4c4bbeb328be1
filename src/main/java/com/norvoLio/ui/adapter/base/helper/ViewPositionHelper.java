/*
 * Registers row children for clicks. On a click it recovers the row position by walking up to the
 * row view whose holder tag ViewTagBinder knows.
 */
package com.norvoLio.ui.adapter.base.helper;

import android.view.View;
import android.view.ViewParent;

import com.norvoLio.ui.R;

/**
 * Makes the child views of a row clickable. Each registered child carries its action id; a click
 * goes to the adapter's listener, which reads back the row position and that id.
 */
public class ViewPositionHelper
{
	private final View.OnClickListener	listener;

	public ViewPositionHelper(View.OnClickListener listener)
	{
		this.listener = listener;
	}

	public void register(View child, int actionId)
	{
		// Stored under a keyed tag, so it leaves the child's plain tag alone; that plain tag may
		// be a bound holder that the position lookup reads.
		child.setTag(R.id.row_action_id, actionId);
		child.setOnClickListener(listener);
	}

	/**
	 * Position of the row holding the clicked view: the first view up the parent chain whose tag
	 * ViewTagBinder has bound. -1 when there is none.
	 */
	public static int getRowPosition(View clicked)
	{
		View view = clicked;
		while (view != null)
		{
			Integer position = ViewTagBinder.getPosition(view.getTag());
			if (position != null)
				return position;
			ViewParent parent = view.getParent();
			view = parent instanceof View ? (View) parent : null;
		}
		return -1;
	}

	public static int getActionId(View clicked)
	{
		// Expects a view that was passed to register; any other view has no keyed tag, and the
		// unboxing throws.
		return (Integer) clicked.getTag(R.id.row_action_id);
	}
}
