/*
 * Inserts AdsSlot items of ad type 10 into a list of items, changing the list in place. placeAds
 * first tries a dense strategy driven by each item's getViewType. If the list has too little
 * content for that, it uses the caller's PlacementRules, or fixed indices when none are given. The
 * rules path chains steps that pass along how many slots are in so far and stops at three: a slot
 * by the first content group, then after insertable items with room on both sides, then at the
 * end, then in gaps measured by measureSize. Each step reads the list as left by the steps before
 * it.
 */
package generalUtils.ads.nativeads.sorting;

import com.alraRix.utils.Logger;
import com.my.rn.ads.AdsPolicy;

import generalUtils.ads.nativeads.AdsSlot;
import generalUtils.model.ListItemBase;

import java.util.ArrayList;

public class AdsPlacer {
    /**
     * Caller callbacks: measureSize gives an item's height in units that are checked here against
     * 10, 12, 16 and 18; the rest classify items.
     */
    public interface PlacementRules {
        boolean isContent(ListItemBase obj);

        boolean isSameGroup(ListItemBase base, ListItemBase obj);

        boolean isInsertable(ListItemBase obj);

        boolean isBannerAllowed(ListItemBase obj);

        int measureSize(Object obj);

        boolean isPlaceholder(ListItemBase base);

    }

    // Inserts up to three ad slots into the list.
    public static void placeAds(ArrayList<ListItemBase> list, boolean test, PlacementRules rules) {
        // Any exception is logged and leaves the list with whatever slots were inserted before it.
        try {
            if (AdsPolicy.isAdsDisabled()) {
                return;
            }
            // Lists of two or fewer items get no ads.
            if (list == null || list.size() <= 2) {
                return;
            }
            // Once the dense strategy has inserted, the rules are never consulted.
            if (placeDenseAds(list, test)) return;
            if (rules == null) {
                placeFallback(list, test);
                return;
            }
            placeAdsWithRules(list, test, rules);
            return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void placeAdsWithRules(ArrayList<ListItemBase> list, boolean test, PlacementRules rules) {
        // Running count of slots inserted, handed to each step so numbering continues and the
        // three-slot cap holds.
        int adType = 10;
        int inserted = 0;
        inserted += placeAfterFirstGroup(list, adType, rules);
        inserted += placeAfterInsertable(list, adType, inserted, rules);
        if (inserted >= 3) return;

        inserted += placeTrailingAd(list, adType, inserted, rules);
        if (inserted >= 3) return;

        placeFollowingSpace(list, adType, inserted, rules, 0);
    }

    /**
     * Items with a positive view type count as content; the loop records the last content index
     * and the last content index whose type isn't 1. Returns false, inserting nothing, only when
     * fewer than 6 content items make up under 30% of the list, e.g. 2 of 10 gives 0.2. Otherwise
     * slot 1 goes right after the last content item, and slot 2 goes at the end when enough items
     * trail it.
     */
    private static boolean placeDenseAds(ArrayList<ListItemBase> list, boolean test) {
        int adType = 10;
        // With no content, the ratio check below returns false, so this starting value matters
        // only in that no-insert case.
        int lastContentIdx = list.size() / 2;
        int numContent = 0;
        boolean needTrailingAd = false;
        int type1Count = 0;
        int lastOtherTypeIdx = 0;
        for (int idx = 0; idx < list.size(); idx++) {
            int viewType = list.get(idx).getViewType();
            if (viewType > 0) {
                numContent++;
                if (viewType == 1) {
                    type1Count++;
                } else {
                    lastOtherTypeIdx = idx;
                }
                lastContentIdx = idx;
            }
        }

        if (numContent < 6) {
            if (((float) numContent) / list.size() < 0.3) {
                return false;
            }
        }
        // True when at least three items follow the last content item: size 10 with last content
        // at 6 gives 9 < 10.
        if (lastContentIdx + 3 < list.size()) needTrailingAd = true;
        if (numContent <= 16) {
            list.add(lastContentIdx + 1, new AdsSlot(adType, 1));
            if (needTrailingAd) {
                list.add(new AdsSlot(adType, 2));
            }
            return true;
        } else {
            list.add(lastContentIdx + 1, new AdsSlot(adType, 1));
            if (needTrailingAd) {
                list.add(new AdsSlot(adType, 2));
            }
            // The third ad needs more than 5 content items of types other than 1. lastOtherTypeIdx
            // is still valid, because the first ad went after all content.
            if (numContent - type1Count > 5) {
                if (type1Count > 8) {
                    list.add(lastOtherTypeIdx + 1, new AdsSlot(adType, 3));
                } else {
                    // Index 8 is in range here: more than 16 content items plus slot 1 means at
                    // least 18 items.
                    list.add(8, new AdsSlot(adType, 3));
                }
            }
            return true;
        }
    }


    /**
     * Scans backward from the third-to-last item. After each insertable item whose following index
     * has 10 units of room on both sides, a slot goes in. Inserts land at i + 1, behind the scan,
     * so the indices still to visit don't shift. Returns the number added and stops once the
     * running total reaches three.
     */
    private static int placeAfterInsertable(ArrayList<ListItemBase> list, int adType, int inserted, PlacementRules rules) {
        if (list.size() <= 3) return 0;
        int count = 0;
        for (int i = list.size() - 3; i >= 0; i--) {
            ListItemBase ob = list.get(i);
            if (rules.isInsertable(ob)) {
                int adIdx = i + 1;
                if (canPlaceAt(list, adIdx, 10, rules)) {
                    count++;
                    inserted++;
                    list.add(adIdx, new AdsSlot(adType, inserted));
                    if (inserted >= 3) return count;
                }
            }
        }
        return count;
    }


    /**
     * Sums measureSize forward from adIdx + 1 and backward from adIdx - 1. Each sum stops at
     * another AdsSlot or as soon as it reaches adMaxHeight, and both sums must reach it; e.g.
     * three items of size 4 give 12, which meets 10. Exceptions from the rules count as no room.
     */
    private static boolean canPlaceAt(ArrayList<ListItemBase> list, int adIdx, int adMaxHeight, PlacementRules rules) {
        try {
            int afterSpace = 0;
            for (int i = adIdx + 1; i < list.size() - 1; i++) {
                ListItemBase ob = list.get(i);
                if (ob instanceof AdsSlot) break;
                afterSpace += rules.measureSize(ob);
                if (afterSpace >= adMaxHeight) break;
            }
            if (afterSpace < adMaxHeight) return false;
            int preSpace = 0;
            for (int i = adIdx - 1; i >= 0; i--) {
                ListItemBase ob = list.get(i);
                if (ob instanceof AdsSlot) break;
                preSpace += rules.measureSize(ob);
                if (preSpace >= adMaxHeight) break;
            }
            return preSpace >= adMaxHeight;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Walks back from the end and sums sizes until it meets an AdsSlot. If 10 units pass first,
     * one slot is appended, numbered inserted + 1. If nothing has been inserted yet, one slot is
     * appended anyway. Returns how many were added.
     */
    private static int placeTrailingAd(ArrayList<ListItemBase> list, int adType, int inserted, PlacementRules rules) {
        int i = list.size() - 1;
        int space = 0;
        for (; i >= 0; i--) {
            ListItemBase ob = list.get(i);
            if (ob instanceof AdsSlot) {
                break;
            }
            space += rules.measureSize(ob);
            if (space >= 10) {
                list.add(new AdsSlot(adType, inserted + 1));
                return 1;
            }
        }
        if (inserted == 0 && list.size() > 0) {
            list.add(new AdsSlot(adType, inserted));
            return 1;
        }
        return 0;
    }


    /**
     * The backward pass records indices whose run up to the next slot, or the end, measures at
     * least 12 (mid) or 16 (big). The forward pass does the same for the run from the previous
     * slot, or the start, with big entries shifted by one. For example, six items of size 5 give
     * midOk [3, 2] and an empty bigOk.
     */
    private static void placeFollowingSpace(ArrayList<ListItemBase> list, int adType, int ads, PlacementRules rules, int recursion) {
        if (recursion > 10) {
            // Depth guard on top of the three-slot stop applied before each recursive call.
            Logger.error("addAdsFollowSpace can Loop Forever ============== ");
            return;
        }
        ArrayList<Integer> bigAfterIdx = new ArrayList<>();
        ArrayList<Integer> bigBeforeIdx = new ArrayList<>();
        ArrayList<Integer> midAfterIdx = new ArrayList<>();
        ArrayList<Integer> midBeforeIdx = new ArrayList<>();
        int preSpaceSize = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            ListItemBase ob = list.get(i);
            if (ob instanceof AdsSlot) {
                preSpaceSize = 0;
            } else {
                int sp = rules.measureSize(ob);
                preSpaceSize += sp;
                if (preSpaceSize >= 12) {
                    if (preSpaceSize >= 16) {
                        bigBeforeIdx.add(i);
                    }
                    midBeforeIdx.add(i);
                }
            }
        }
        int afterSpaceSize = 0;
        for (int i = 0; i < list.size(); i++) {
            ListItemBase ob = list.get(i);
            if (ob instanceof AdsSlot) {
                afterSpaceSize = 0;
            } else {
                int sp = rules.measureSize(ob);
                afterSpaceSize += sp;
                if (afterSpaceSize >= 12) {
                    if (afterSpaceSize >= 16) {
                        bigAfterIdx.add(i + 1);
                    }
                    midAfterIdx.add(i);
                }
            }
        }

        ArrayList<Integer> bigOk = new ArrayList<>();
        ArrayList<Integer> midOk = new ArrayList<>();
        for (Integer id : bigBeforeIdx) {
            if (bigAfterIdx.contains(id)) {
                bigOk.add(id);
            }
        }
        for (Integer id : midBeforeIdx) {
            if (midAfterIdx.contains(id)) {
                midOk.add(id);
            }
        }

        if (midOk.size() == 0) {
            return;
        }
        // First choice: a mid position with more than 18 units of placeholders directly above it.
        for (Integer idx : midOk) {
            if (hasPrecedingSpace(list, idx, rules)) {
                int newCount = ads + 1;
                // The insert shifts later indices, so the recursive call rebuilds every index list
                // instead of reusing midOk.
                list.add(idx, new AdsSlot(adType, newCount));
                if (newCount < 3) {
                    placeFollowingSpace(list, adType, newCount, rules, recursion + 1);
                }
                return;
            }
        }
        // Second choice: the first mid position whose item the rules allow a banner in front of.
        for (Integer idx : midOk) {
            if (rulesAllow(list, idx, rules)) {
                int newCount = ads + 1;
                list.add(idx, new AdsSlot(adType, newCount));
                if (newCount < 3) {
                    placeFollowingSpace(list, adType, newCount, rules, recursion + 1);
                }
                return;
            }
        }

        if (bigOk.size() == 0) {
            return;
        }
        for (Integer idx : bigOk) {
            int newIdx = idx.intValue();
            // Skip positions between two items of the same group.
            if (splitsGroup(list, newIdx, rules)) continue;
            int newCount = ads + 1;
            list.add(newIdx, new AdsSlot(adType, newCount));
            if (newCount < 3) {
                placeFollowingSpace(list, adType, newCount, rules, recursion + 1);
            }
            return;
        }
    }

    /**
     * Index 0 and lists under 3 items never count as splitting; otherwise the items just before
     * and at newIdx are compared.
     */
    private static boolean splitsGroup(ArrayList<ListItemBase> list, int newIdx, PlacementRules rules) {
        if (newIdx == 0) return false;
        if (list.size() < 3) return false;
        ListItemBase pre = list.get(newIdx - 1);
        ListItemBase next = list.get(newIdx);
        return rules.isSameGroup(pre, next);
    }

    private static boolean rulesAllow(ArrayList<ListItemBase> list, int idx, PlacementRules rules) {
        ListItemBase item = list.get(idx);
        return rules.isBannerAllowed(item);
    }

    /**
     * Sums the sizes of the consecutive placeholders just above idx and stops at the first item
     * that isn't one. Returns true once the sum exceeds 18; e.g. three placeholders of size 7 give
     * 21.
     */
    private static boolean hasPrecedingSpace(ArrayList<ListItemBase> list, int idx, PlacementRules rules) {
        int placeholderSpace = 0;
        for (int i = idx - 1; i >= 0; i--) {
            ListItemBase base = list.get(i);
            if (rules.isPlaceholder(base)) {
                int sp = rules.measureSize(base);
                placeholderSpace += sp;
                if (placeholderSpace > 18) return true;
            } else {
                break;
            }
        }
        return false;
    }

    /**
     * Fixed positions: 8 items or fewer get one slot at the end. A longer list gets slot 1 at
     * index 6. If the list then has more than 20 items, slot 2 goes at index 12 and slot 3 at the
     * end; otherwise slot 2 goes at the end. E.g. 9 items become 10 after slot 1, so slot 2 is
     * appended.
     */
    private static void placeFallback(ArrayList<ListItemBase> list, boolean isDefaultList) {
        int adType = 10;
        if (list.size() <= 8) {
            list.add(new AdsSlot(adType, 1));
        } else {
            list.add(6, new AdsSlot(adType, 1));
            if (list.size() > 20) {
                list.add(12, new AdsSlot(adType, 2));
                list.add(new AdsSlot(adType, 3));
            } else {
                list.add(new AdsSlot(adType, 2));
            }
        }
    }


    /**
     * Scans backward. Once a content item has been seen, the next non-content item found gets slot
     * 1 just below it, ahead of that content run. For example, [h, c, c, x] puts the slot at index
     * 1. Returns 0 if no such item exists.
     */
    private static int placeAfterFirstGroup(ArrayList<ListItemBase> list, int adType, PlacementRules rules) {
        int i = list.size() - 1;
        boolean needCheck = false;
        for (; i >= 0; i--) {
            ListItemBase ob = list.get(i);
            if (rules.isContent(ob)) {
                needCheck = true;
                continue;
            }
            if (!needCheck) continue;
            list.add(i + 1, new AdsSlot(adType, 1));
            return 1;
        }
        return 0;
    }
}
