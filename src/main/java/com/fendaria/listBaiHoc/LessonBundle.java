/*
 * Bundles one lesson's summary, parts, sentences, and lecture and exercise items as Gson fills
 * them from JSON. initAll walks every section so that each prepares its resources before use.
 */
package com.fendaria.listBaiHoc;

import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import generalUtils.model.ListItemBase;

public class LessonBundle extends ListItemBase {
    @SerializedName("childId")
    public int childId;
    @SerializedName("lessonSumary")
    public PartSumary lessonSumary;
    @SerializedName("partOfBaiHocs")
    public ArrayList<PartDetail> partDetails;
    @SerializedName("baiHocSentences")
    public ArrayList<BaiHocSentence> sentences;
    @SerializedName("itemOfPartDetailsBaiGiang")
    public ArrayList<ItemOfPartDetail> lectureItems;
    @SerializedName("itemOfPartDetailsBaiTap")
    public ArrayList<ItemOfPartDetail> exerciseItems;


    /**
     * Sections run in a fixed order: summary image, part resources, sentence audio, then lecture
     * and exercise checks. Null sections are skipped and empty lists do nothing. Any exception
     * stops the remaining steps and reaches the caller.
     */
    public void initAll() throws Exception {
        if (null != lessonSumary) {
            lessonSumary.downloadImage();
        }
        if (null != partDetails) {
            for (PartDetail item : partDetails) {
                item.downloadResources();
            }
        }
        if (null != sentences) {
            for (BaiHocSentence sentence : sentences) {
                sentence.cacheAudio();
            }
        }
        if (null != lectureItems) {
            for (ItemOfPartDetail lectureItem : lectureItems) {
                lectureItem.verifyResources();
            }
        }
        if (null != exerciseItems) {
            for (ItemOfPartDetail exerciseItem : exerciseItems) {
                exerciseItem.verifyResources();
            }
        }
    }
}
