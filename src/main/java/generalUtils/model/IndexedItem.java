/*
 * Pairs any object with an integer position; both fields are public.
 */
package generalUtils.model;

public class IndexedItem {
	public IndexedItem(int pos, Object item) {
		index = pos;
		this.item = item;
	}

	public int index;
	public Object item;
}
