/*
 * Placeholder row marking that more pages may exist: it never matches another item, and it ignores
 * updates.
 */
package generalUtils.ui.loadmore;

public class LoadingItem implements ListItem {
    @Override
    public boolean isLoadingItem() {
        return true;
    }

    @Override
    public boolean isSameItem(ListItem item) {
        return false;
    }

    @Override
    public void updateFrom(ListItem toUpdate) {

    }
}
