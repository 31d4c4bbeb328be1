/*
 * Plain RecyclerView holder, since per-row state is kept in the view's tag.
 */
package com.norvoLio.ui.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RowViewHolder extends RecyclerView.ViewHolder {
    public RowViewHolder(View itemView) {
        super(itemView);
    }
}
