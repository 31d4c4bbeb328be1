/*
 * Pairs an inflated row view with the holder object that the adapter stores as that view's tag.
 */
package com.norvoLio.ui.adapter.base;

import android.view.View;

public class BoundRow<RVH> {
    private View view;
    private RVH tag;
    public BoundRow(View view, RVH tag) {
        this.view = view;
        this.tag = tag;
    }
    public View getView() {
        return view;
    }
    public RVH getTag() {
        return tag;
    }
}
