package com.fendaria.ui.objects;

import generalUtils.model.ListItemBase;

/**
 * Fields a constructor leaves unset keep Java defaults: null title and subtitle, kind and iconRes 0,
 * enabled false.
 */
public class ListRow extends ListItemBase  {
    public String subtitle;
    public String title;
    public int kind;
    public int iconRes;


    public ListRow(int kind) {
        this.kind = kind;
    }

    public ListRow(String title, int iconRes, int kind) {
        this.title = title;
        this.iconRes = iconRes;
        this.kind = kind;
        this.subtitle = null;
    }

    public ListRow(String subtitle, String title) {
        this.subtitle = subtitle;
        this.title = title;
    }

    public boolean enabled;

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }
}
