/*
 * A list header row that holds its display text and an optional highlight flag, off by default; it
 * reports itself as expandable but never selectable.
 */
package com.fendaria.ui.objects;

import generalUtils.model.ListItemBase;

public class HeaderItem extends ListItemBase {
    public String text;
    public boolean highlighted = false;

    public HeaderItem(String text) {
        this.text = text;
    }

    public HeaderItem(String text, boolean highlighted) {
        this(text);
        this.highlighted = highlighted;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }
}
