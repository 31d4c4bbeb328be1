/*
 * Spreads up to three AdsSlot items through a list at a fixed gap, changing the list in place: gap
 * 20 for ad type 3, the default, and 10 otherwise. Lists under 5 items get one slot at the end.
 * Longer lists get slot 1 at shift + 2, or at the end if that index is out of range. Slots 2 and 3
 * then follow at gap steps, or go before slot 1 when the list is too short after it.
 */
package generalUtils.ads.nativeads.sorting;

import com.my.rn.ads.AdsPolicy;

import generalUtils.ads.nativeads.AdsSlot;
import generalUtils.model.ListItemBase;

import java.util.ArrayList;

public class AdsSpacer {
    public static void spreadAds(ArrayList<ListItemBase> list) {
        spreadAds(list, 0);
    }

    public static void spreadAds(ArrayList<ListItemBase> list, int shift) {
        spreadAds(list, shift, 3);
    }

    public static void spreadAds(ArrayList<ListItemBase> origin, int shift, int adType) {
        if (AdsPolicy.isAdsDisabled()) return;
        if (origin == null || origin.size() == 0) return;
        if (origin.size() < 5) {
            origin.add(new AdsSlot(adType, 1));
            return;
        }
        int gap = 10;
        if (adType == 3) {
            gap = 20;
        }

        int firstIdx = shift + 2;
        if (firstIdx < origin.size()) {
            origin.add(firstIdx, new AdsSlot(adType, 1));

        } else {
            firstIdx = origin.size();
            origin.add(new AdsSlot(adType, 1));
        }

        // Counted from slot 1's index: shift 0 and gap 20 put slot 1 at 2 and slot 2 at 22, if the
        // list is longer than 22 by then.
        int nextIdx = firstIdx + gap;
        if (nextIdx < origin.size()) {
            origin.add(nextIdx, new AdsSlot(adType, 2));
            nextIdx += gap;
            if (nextIdx < origin.size()) {
                origin.add(nextIdx, new AdsSlot(adType, 3));
            }
        } else {
            // Not enough items after the first slot: place the others before it.
            int prevIdx = firstIdx - gap;
            if (prevIdx > 0) {
                origin.add(prevIdx, new AdsSlot(adType, 2));
                prevIdx -= gap;
                if (prevIdx > 0) {
                    origin.add(prevIdx, new AdsSlot(adType, 3));
                }
            } else {
                // With no room on either side, a second slot is appended only if at least five
                // items follow slot 1.
                if (firstIdx + 5 < origin.size()) {
                    origin.add(new AdsSlot(adType, 2));
                }
            }
        }

    }
}
