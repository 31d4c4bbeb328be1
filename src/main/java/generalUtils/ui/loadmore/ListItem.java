package generalUtils.ui.loadmore;

/**
 * Row contract: marks the trailing loading row, matches duplicates, merges updates in place.
 */
public interface ListItem {
    boolean isLoadingItem();

    boolean isSameItem(ListItem item);

    void updateFrom(ListItem toUpdate);
}
