/*
 * Defaults for list rows: not selectable, not expandable, view type 0.
 */
package generalUtils.model;

public abstract class ListItemBase {
	public boolean isSelectable() {
		return false;
	}

	public boolean isExpandable() {
		return false;
	}

	public int getViewType() {
		return 0;
	}
}
