/*
 * Chooses which row view draws each item of a lesson detail list, and decides how wide each row is
 * in the grid. createRowSetters builds one setter for each view type. getRowType looks at the
 * item's class, and for some classes at one of its fields, to pick a type, and isFullWidth tells
 * the grid whether a row takes a whole line. The vocabulary setter and the vocabulary-summary
 * setter are kept in fields: setTranslateEnabled can change the first one's translation flag
 * later, and the second is built in the constructor, where the fragment is available.
 */
package com.fendaria.ui.bhDetail;

import android.content.Context;
import android.text.TextUtils;

import com.fendaria.ui.bhDetail.rows.RowButtonKiemTraKQ;
import com.fendaria.ui.bhDetail.rows.RowChoiceAnswer;
import com.fendaria.ui.bhDetail.rows.RowFillInBlank;
import com.fendaria.ui.bhDetail.rows.RowGroupWord;
import com.fendaria.ui.bhDetail.rows.RowInputAnswer;
import com.fendaria.ui.bhDetail.rows.RowItemPartDetailHtml;
import com.fendaria.ui.bhDetail.rows.RowItemPartDetailPlayAudio;
import com.fendaria.ui.bhDetail.rows.RowItemPartDetailText;
import com.fendaria.ui.bhDetail.rows.RowMatching;
import com.fendaria.ui.bhDetail.rows.RowMp4Video;
import com.fendaria.ui.bhDetail.rows.RowPartDetailBaiHocSentence;
import com.fendaria.ui.bhDetail.rows.RowPartDetailBaiTap;
import com.fendaria.ui.bhDetail.rows.RowPartSummary;
import com.fendaria.ui.bhDetail.rows.RowPartSummaryTuVung;
import com.fendaria.ui.bhDetail.rows.RowSentenceWithRecord;
import com.fendaria.ui.bhDetail.rows.RowVoca;
import com.fendaria.ui.bhDetail.rows.RowVocaImage;
import com.fendaria.ui.bhDetail.rows.RowVocaPhatAm;
import com.fendaria.ui.bhDetail.rows.RowVocaPhatAmBaiTap;
import com.fendaria.ui.bhDetail.rows.RowYoutubeVideo;
import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.objects.question.QuestionChonDapAn;
import com.fendaria.ui.objects.question.QuestionGroupWord;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.fendaria.ui.objects.question.QuestionMatching;
import com.fendaria.ui.rows.RowButtonBaiTap;
import com.alraRix.utils.Logger;
import com.alraRix.utils.Prefs;
import com.norvoLio.ui.adapter.ItemListAdapter;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import generalUtils.ads.nativeads.AdsRowAdapter;
import generalUtils.ads.nativeads.AdsSlot;
import generalUtils.model.ListItemBase;

/**
 * Maps each list item to a row view type. Every VIEW_TYPE constant returned by getRowType
 * needs a matching setter in createRowSetters.
 */
public class BaiHocDetailAdapter extends ItemListAdapter<ListItemBase> {
    /**
     * Assigned only inside createRowSetters, so it is null until the setters have been built;
     * setTranslateEnabled checks for that before using it.
     */
    private RowVoca rowVoca;
    /**
     * This same instance is placed into the setter array by createRowSetters, which has no access
     * to the fragment this row needs.
     */
    private RowPartSummaryTuVung rowSummaryVocab;

    public BaiHocDetailAdapter(Context context, BaiHocDetailBaseFragment fragment) {
        animateItems = true;
        // Must be created before init, because createRowSetters reads this field and would
        // otherwise put null into the setter array.
        rowSummaryVocab = new RowPartSummaryTuVung(context, VIEW_TYPE_SUMMARY_VOCA, this, fragment);
        init(context);
    }

    /**
     * Saves the choice under the same key that createRowSetters reads when it builds RowVoca, so a
     * later adapter starts with it too. It then updates the live setter and redraws every row.
     */
    public void setTranslateEnabled(boolean enabled) {
        Prefs.putBoolean("IS_TRANSLATE", enabled);
        if (rowVoca != null) {
            rowVoca.showTranslate = enabled;
        }
        this.notifyDataSetChanged();
    }

    @Override
    protected RowViewSetter<?, ?>[] createRowSetters() {
        Context context = getContext();
        // RowVoca reads IS_TRANSLATE (default true) and HIDE_LUYEN_NOI (default false) only once,
        // here. There are 24 setters for the 24 VIEW_TYPE constants, one each, and each of the
        // three ad view types has its own AdsRowAdapter.
        return new RowViewSetter<?, ?>[]{
                rowVoca = new RowVoca(getContext(), VIEW_TYPE_VOCA, Prefs.getBoolean("IS_TRANSLATE", true), Prefs.getBoolean("HIDE_LUYEN_NOI", false)),
                new RowPartDetailBaiTap(context, VIEW_TYPE_PART_BaiTap),
                new RowItemPartDetailText(context, VIEW_TYPE_TEXT_HTML),
                rowSummaryVocab,
                new RowButtonBaiTap(context, VIEW_TYPE_BAITAP_BUTTON),
                new RowItemPartDetailHtml(context, VIEW_TYPE_HTML),
                new RowVocaImage(context, VIEW_TYPE_VOCA_IMAGE),
                new RowPartSummary(context, VIEW_TYPE_SUMMARY),
                new RowChoiceAnswer(context, VIEW_TYPE_CHOICE_ANSWER),
                new RowButtonKiemTraKQ(context, VIEW_TYPE_SHOW_ANSWER),
                new RowFillInBlank(context, VIEW_TYPE_BaiTap_FILL_BLANK),
                new RowInputAnswer(context, VIEW_TYPE_BaiTap_INPUT),
                new RowMatching(context, VIEW_TYPE_BaiTap_MATCHING),
                new RowItemPartDetailPlayAudio(context, VIEW_TYPE_AUDIO),
                new RowPartDetailBaiHocSentence(context, VIEW_TYPE_BAI_HOC_SENTENCE),
                new RowYoutubeVideo(context, VIEW_TYPE_YOUTUBE),
                new RowMp4Video(context, VIEW_TYPE_MP4_VIDEO),
                new RowSentenceWithRecord(context, VIEW_TYPE_SENTENCE_RECORD),
                new RowVocaPhatAm(context, VIEW_TYPE_PHATAM),
                new RowGroupWord(context, VIEW_TYPE_GROUP_WORD),
                new RowVocaPhatAmBaiTap(context, VIEW_TYPE_PHATAM_BT),

                new AdsRowAdapter(context, VIEW_TYPE_ADS_UNIFIED_0),
                new AdsRowAdapter(context, VIEW_TYPE_ADS_UNIFIED_1),
                new AdsRowAdapter(context, VIEW_TYPE_ADS_UNIFIED_2)

        };
    }

    /**
     * Class checks run in order and the first match wins. An item that matches no class, including
     * null, for which every instanceof is false, falls through to VIEW_TYPE_VOCA at the end.
     */
    @Override
    public int getRowType(ListItemBase item) {
        if (item instanceof QuestionChonDapAn) {
            return VIEW_TYPE_CHOICE_ANSWER;
        }
        if (item instanceof QuestionInputAnswer) {
            // An input question whose question text is null or empty is drawn as a fill-in-blank
            // row, and any other text gives the input row.
            if (TextUtils.isEmpty(((QuestionInputAnswer) item).question)) {
                return VIEW_TYPE_BaiTap_FILL_BLANK;
            } else {
                return VIEW_TYPE_BaiTap_INPUT;
            }
        } else if (item instanceof QuestionMatching) {
            return VIEW_TYPE_BaiTap_MATCHING;
        } else if (item instanceof BaiHocSentence) {
            return VIEW_TYPE_BAI_HOC_SENTENCE;
        } else if (item instanceof ItemOfPartDetail) {
            ItemOfPartDetail itemOfPartDetail = (ItemOfPartDetail) item;
            // type is compared by calling equals on the field, so every ItemOfPartDetail reaching
            // this point needs a non-null type.
            if (itemOfPartDetail.type.equals("text_html")) {
                return VIEW_TYPE_TEXT_HTML;
            }
            if (itemOfPartDetail.type.equals("html")) {
                return VIEW_TYPE_HTML;
            }
            if (itemOfPartDetail.type.equals("SHOW_ANSWER")) {
                return VIEW_TYPE_SHOW_ANSWER;
            }
            if (itemOfPartDetail.type.equals("audio")) {
                return VIEW_TYPE_AUDIO;
            }
            if (itemOfPartDetail.type.equals("video")) {
                // A URL containing a slash, such as "media/clip.mp4", is played as an MP4 file,
                // while a value with no slash, such as "abc", goes to the YouTube row. videoUrl
                // must not be null for video items.
                if (itemOfPartDetail.videoUrl.contains("/"))
                    return VIEW_TYPE_MP4_VIDEO;
                else
                    return VIEW_TYPE_YOUTUBE;
            }
            if (itemOfPartDetail.type.equals("sentence_record")) {
                return VIEW_TYPE_SENTENCE_RECORD;
            }
            if (itemOfPartDetail.type.equals("voca_phatam")) {
                return VIEW_TYPE_PHATAM;
            }
            if (itemOfPartDetail.type.equals("voca_phatam_bt")) {
                return VIEW_TYPE_PHATAM_BT;
            }
            // An unrecognised type is logged and drawn as a text/html row instead of failing.
            Logger.error("itemOfPartDetail khong ro type");
            return VIEW_TYPE_TEXT_HTML;
        } else if (item instanceof VocabularyObj) {
            VocabularyObj v = (VocabularyObj) item;
            // This must agree with isFullWidth. Vocabulary with samples spans the full width, and
            // the rest are image tiles.
            if (v.hasSamples()) {
                return VIEW_TYPE_VOCA;
            }
            return VIEW_TYPE_VOCA_IMAGE;
        } else if (item instanceof PartDetail) {
            return VIEW_TYPE_PART_BaiTap;
        } else if (item instanceof PartSumary) {
            // BaiHocDetailDataLoader.addVocabSection sets loaded on the summaries it creates, so
            // vocabulary sections get the shared rowSummaryVocab row and other summaries get the
            // plain one.
            if (((PartSumary) item).loaded) {
                return VIEW_TYPE_SUMMARY_VOCA;
            }
            return VIEW_TYPE_SUMMARY;
        } else if (item instanceof AdsSlot) {
            AdsSlot s = (AdsSlot) item;
            // Slot positions map onto three ad view types: 1 or less gives UNIFIED_0, exactly 2
            // gives UNIFIED_1, and 3 or more gives UNIFIED_2. For example, position 2 fails the
            // first test and passes the second.
            if (s.position <= 1) {
                return VIEW_TYPE_ADS_UNIFIED_0;
            } else if (s.position <= 2) {
                return VIEW_TYPE_ADS_UNIFIED_1;
            } else {
                return VIEW_TYPE_ADS_UNIFIED_2;

            }
        } else if (item instanceof Session) {
            return VIEW_TYPE_BAITAP_BUTTON;
        } else if (item instanceof QuestionGroupWord) {
            return VIEW_TYPE_GROUP_WORD;
        }
        return VIEW_TYPE_VOCA;
    }

    /**
     * Each constant is given to exactly one setter in createRowSetters. A new type needs a new
     * constant there, a branch here, and its setter.
     */
    static final int VIEW_TYPE_VOCA = 0;
    static final int VIEW_TYPE_PART_BaiTap = 1;
    static final int VIEW_TYPE_TEXT_HTML = 2;
    static final int VIEW_TYPE_SUMMARY_VOCA = 3;
    static final int VIEW_TYPE_BAITAP_BUTTON = 4;
    static final int VIEW_TYPE_ADS_UNIFIED_0 = 5;
    static final int VIEW_TYPE_HTML = 6;
    static final int VIEW_TYPE_VOCA_IMAGE = 7;
    static final int VIEW_TYPE_SUMMARY = 8;
    static final int VIEW_TYPE_CHOICE_ANSWER = 9;
    static final int VIEW_TYPE_SHOW_ANSWER = 10;
    static final int VIEW_TYPE_BaiTap_FILL_BLANK = 11;
    static final int VIEW_TYPE_BaiTap_INPUT = 12;
    static final int VIEW_TYPE_BaiTap_MATCHING = 13;
    static final int VIEW_TYPE_AUDIO = 14;
    static final int VIEW_TYPE_BAI_HOC_SENTENCE = 15;
    static final int VIEW_TYPE_YOUTUBE = 16;
    static final int VIEW_TYPE_MP4_VIDEO = 17;
    static final int VIEW_TYPE_SENTENCE_RECORD = 18;
    static final int VIEW_TYPE_PHATAM = 19;
    static final int VIEW_TYPE_GROUP_WORD = 20;
    static final int VIEW_TYPE_PHATAM_BT = 21;
    static final int VIEW_TYPE_ADS_UNIFIED_1 = 22;
    static final int VIEW_TYPE_ADS_UNIFIED_2 = 23;


    // true when the row spans the full grid width; only image-only vocabulary rows share a line
    public boolean isFullWidth(int position) {
        // A null from getItemOrNull is not a VocabularyObj, so it falls through to full width.
        ListItemBase obj = getItemOrNull(position);
        if (obj instanceof VocabularyObj) {
            // Mirrors getRowType: VIEW_TYPE_VOCA rows span every column, and VIEW_TYPE_VOCA_IMAGE
            // tiles take one span. With two spans on a phone, two image tiles share a line.
            if (((VocabularyObj) obj).hasSamples()) {
                return true;
            }
            return false;
        }
        return true;
    }
}
