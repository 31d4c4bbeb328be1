package com.norvoLio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvoLio.ui.adapter.base.BoundRow;
import com.norvoLio.ui.adapter.base.RowViewSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

/**
 * The layout resource id doubles as the row type, so two setters built on one layout cannot
 * register in the same adapter.
 */
public abstract class LayoutRowSetter<T, V> implements RowViewSetter<T, V> {
        protected LayoutInflater inflater;
        protected Context context;

        private int layoutResId = 0;

        public LayoutRowSetter(Context context, int layoutResId) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.layoutResId = layoutResId;
        }

        @Override
        public BoundRow<V> createViewHolder(ViewGroup parent) {
            final View view = inflateRow(inflater, parent);
            final V holder = createHolder(view);
            return new BoundRow<>(view, holder);
        }

        protected abstract View inflateRow(LayoutInflater inflater, ViewGroup parent);

        protected abstract V createHolder(View view);

        /**
         * No-op by default. It runs once per created row, before any bindItem.
         */
        @Override
        public void bindHolder(V holder, ViewPositionHelper positionHelper) {
        }

        @Override
        public int getRowType() {
            return layoutResId;
        }

        @Override
        public void onItemClick(View view, T data, int childPosition) {

        }
}
