/*
 * List item that marks an ad's place: type picks the ad kind, position numbers placed slots (0 if
 * unset).
 */
package generalUtils.ads.nativeads;

import generalUtils.model.ListItemBase;

public class AdsSlot extends ListItemBase {
    public int type;
    public int position;

    public AdsSlot(int type, int position) {
        this.position = position;
        this.type = type;
    }

    public AdsSlot(int type) {
        this.type = type;
    }
}
