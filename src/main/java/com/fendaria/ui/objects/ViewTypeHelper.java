/*
 * Estimates how much screen space a list item takes and classifies items for an ad placer: the
 * static placementRules object answers each AdsPlacer callback through the private helpers below.
 * itemWeight tests an item's class and type in a fixed order, and the first match wins. Only
 * ItemOfPartDetail pairs that share the "voca_phatam" or "sentence_record" type count as one
 * group.
 */
package com.fendaria.ui.objects;

import android.text.TextUtils;

import com.fendaria.ui.objects.question.QuestionChonDapAn;

import generalUtils.ads.nativeads.AdsSlot;
import generalUtils.ads.nativeads.sorting.AdsPlacer;
import generalUtils.model.ListItemBase;

public class ViewTypeHelper {
    /**
     * Both items must be ItemOfPartDetail with the same one of these two types. Any other pair
     * returns false, and so does a pair where either type is null.
     */
    private static boolean isSameKind(ListItemBase item1, ListItemBase item2) {
        if (item2 instanceof ItemOfPartDetail && item1 instanceof ItemOfPartDetail) {
            String type1 = ((ItemOfPartDetail) item1).type;
            String type2 = ((ItemOfPartDetail) item2).type;
            if ("voca_phatam".equals(type1) && "voca_phatam".equals(type2)) {
                return true;
            }
            if ("sentence_record".equals(type1) && "sentence_record".equals(type2)) {
                return true;
            }
        }
        return false;
    }

    public static final AdsPlacer.PlacementRules placementRules = new AdsPlacer.PlacementRules() {
        @Override
        public int measureSize(Object item) {
            return itemWeight(item);
        }

        @Override
        public boolean isContent(ListItemBase item) {
            return isInteractivePart(item);
        }

        @Override
        public boolean isInsertable(ListItemBase item) {
            // Only detail items whose type is "SHOW_ANSWER" accept an inserted ad, and every other
            // item returns false.
            if (item instanceof ItemOfPartDetail) {
                return "SHOW_ANSWER".equals(((ItemOfPartDetail) item).type);
            }
            return false;
        }

        @Override
        public boolean isBannerAllowed(ListItemBase item) {
            return item instanceof PartSumary;
        }

        @Override
        public boolean isPlaceholder(ListItemBase item) {
            // These are the same four text-like types whose weight itemWeight derives from content
            // length.
            if (item instanceof ItemOfPartDetail) {
                String type = ((ItemOfPartDetail) item).type;
                return "html".equals(type) || "text_html".equals(type) || "paragraph".equals(type) || "text".equals(type);
            }
            return false;
        }

        @Override
        public boolean isSameGroup(ListItemBase item1, ListItemBase item2) {
            return ViewTypeHelper.isSameKind(item1, item2);
        }
    };


    private static int itemWeight(Object item) {
        // Weights are rough abstract units. Null and ad slots weigh 0, so ads already placed add
        // nothing to the measured size.
        if (item == null || item instanceof AdsSlot) {
            return 0;
        } else if (item instanceof VocabularyObj) {
            VocabularyObj vocab = (VocabularyObj) item;
            if (vocab.samples != null && vocab.samples.size() > 0) {
                return 2;
            } else {
                return 1;
            }
        } else if (item instanceof ItemOfPartDetail) {
            ItemOfPartDetail detailItem = (ItemOfPartDetail) item;
            if ("form".equals(detailItem.type)) {
                if (detailItem.groupChildren != null) {
                    // Sums textWeight of content, translate and meaningTranslate for every child.
                    // For example, two children that each have a 30-char content (0.5) and a
                    // 120-char translate (1) give 1.5 + 1.5 = 3.0, which rounds to 3.
                    float size = 0;
                    for (ItemOfPartDetail child : detailItem.groupChildren) {
                        size += textWeight(child.content);
                        size += textWeight(child.translate);
                        size += textWeight(child.meaningTranslate);
                    }
                    return Math.round(size);
                } else {
                    return 1;
                }
            } else if ("text_html".equals(detailItem.type) || "html".equals(detailItem.type) || "paragraph".equals(detailItem.type) || "text".equals(detailItem.type)) {
                String content = detailItem.content;
                if (TextUtils.isEmpty(content)) {
                    return 0;
                }
                // One unit per full 100 characters, with a minimum of 1 for non-empty text. For
                // example, 40 chars gives 0 and is raised to 1, and 250 chars gives 2.
                int result = content.length() / 100;
                if (result == 0) {
                    return 1;
                } else {
                    return result;
                }
            } else {
                return 1;
            }
        } else if (isInteractivePart(item)) {
            return 4;
        } else if (item instanceof QuestionChonDapAn) {
            QuestionChonDapAn question = (QuestionChonDapAn) item;
            if (question.optionC != null || question.choiceIsImage || question.imageUrl != null) {
                return 2;
            } else {
                return 1;
            }
        }
        return 1;
    }


    /**
     * A null partType passes, because each equals call is made on the literal. So any PartDetail
     * except a video, writing or paragraph part counts as interactive.
     */
    private static boolean isInteractivePart(Object item) {
        return item instanceof PartDetail
                && !"video".equals(((PartDetail) item).partType)
                && !"writing".equals(((PartDetail) item).partType)
                && !"paragraph".equals(((PartDetail) item).partType);
    }


    private static float textWeight(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        } else if (content.length() < 50) {
            return 0.5f;
        } else {
            // The integer division runs before widening to float. So 149 and 150 chars both give
            // 1.0, 50 to 99 chars give 0, and only strings under 50 chars get the fractional 0.5.
            return content.length() / 100;
        }
    }
}
