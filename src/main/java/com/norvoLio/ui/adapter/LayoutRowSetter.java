/*
 * Base row setter that builds a row by inflating a view and wrapping it in a holder made by the
 * subclass. createViewHolder runs inflateRow, then createHolder on that view, and pairs the two in
 * a BoundRow whose holder the adapter later passes back for binding. Holder wiring and click
 * handling do nothing by default.
 */
package com.norvoLio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvoLio.ui.adapter.base.BoundRow;
import com.norvoLio.ui.adapter.base.RowViewSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

/**
 * A row setter whose row type is given to its constructor; each subclass inflates its own layout.
 */
public abstract class LayoutRowSetter<T, V> implements RowViewSetter<T, V> {
        protected LayoutInflater inflater;
        protected Context context;

        /**
         * Must differ from every other setter registered on the same adapter, or adapter init
         * throws.
         */
        private int rowType = 0;

        public LayoutRowSetter(Context context, int rowType) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.rowType = rowType;
        }

        @Override
        public BoundRow<V> createViewHolder(ViewGroup parent) {
            // Inflation comes first because the holder is created from the inflated view.
            final View view = inflateRow(inflater, parent);
            final V holder = createHolder(view);
            return new BoundRow<>(view, holder);
        }

        protected abstract View inflateRow(LayoutInflater inflater, ViewGroup parent);

        protected abstract V createHolder(View view);

        /**
         * Empty by default, so the position helper passed here goes unused unless a subclass
         * overrides this.
         */
        @Override
        public void bindHolder(V holder, ViewPositionHelper positionHelper) {
        }

        @Override
        public int getRowType() {
            return rowType;
        }

        @Override
        public void onItemClick(View view, T data, int actionId) {

        }
}
