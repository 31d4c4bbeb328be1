package com.fendaria.ui.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.tieng.anh.phat.am.R;
import com.norvoLio.ui.adapter.LayoutRowSetter;

import generalUtils.model.ListItemBase;

/**
 * Placeholder row shown at the end of a list while more items load. It has no views to bind, so
 * the holder is empty and bindItem does nothing.
 */
public class RowLoadingMore  extends LayoutRowSetter<ListItemBase, RowLoadingMore.ViewHolder> {
    public RowLoadingMore(Context c, int viewType) {
        super(c, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_loading_more, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder();
    }

    @Override
    public void bindItem(ListItemBase rowData, ViewHolder holder, int location) {

    }
    protected static class ViewHolder {
    }
}
