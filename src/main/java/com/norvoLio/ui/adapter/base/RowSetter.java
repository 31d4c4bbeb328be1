/*
 * Contract for one row type: build a view and holder, wire the holder once, fill it for each item,
 * and handle that row's clicks.
 */
package com.norvoLio.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

public interface RowSetter<E, RVH>
    {
        public BoundRow<RVH> createViewHolder(final ViewGroup parent);

        public void bindHolder(RVH holder, ViewPositionHelper positionHelper);

        public void bindItem(E item, RVH holder, int position);

        public int getRowType();

        public void onItemClick(final View v, final E data, final int actionId);
    }
