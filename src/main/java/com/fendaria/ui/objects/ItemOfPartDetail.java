/*
 * Holds one item of a part, bound from JSON, whose fields are read according to its type string,
 * and it can nest child items of the same class. parseQuestion turns the item's dataJson into a
 * typed question object chosen by type. verifyResources walks the item, its children, its
 * vocabulary and that parsed question to fetch their media ahead of use. getResolvedContent
 * expands a server placeholder inside writing and html content. The item travels between screens
 * as a Parcel, written and read back field by field in one fixed order.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fendaria.ui.objects.question.BaseQuestion;
import com.fendaria.ui.objects.question.QuestionChonDapAn;
import com.fendaria.ui.objects.question.QuestionGroupWord;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.fendaria.ui.objects.question.QuestionMatching;
import com.fendaria.utils.ResourceHelper;
import com.alraRix.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import generalUtils.model.ListItemBase;
import generalUtils.storage.CacheDirs;

import java.util.ArrayList;

/**
 * Model for part item
 */
public class ItemOfPartDetail extends ListItemBase implements Parcelable {
    public String label;
    public int position;

    /**
     * Part type, e.g. groupword, matching, input_answer, multi_choice, writing, html, xepchu, listenandtype
     */
    @SerializedName("type")
    public String type;

    @SerializedName("instruction")
    public String instruction;
    @SerializedName("translate")
    public String translate;
    @SerializedName("question")
    public String question;
    @SerializedName("m_instruction")
    public String meaningInstruction;
    @SerializedName("m_translate")
    public String meaningTranslate;

    @SerializedName("word")
    public ArrayList<String> words;

    @SerializedName("option")
    public ArrayList<String> options;

    @SerializedName("correctStr")
    public String correctAnswer;

    @SerializedName("correctData")
    public ArrayList<String> correctData;

    @SerializedName("right")
    public ArrayList<String> rightItems;
    @SerializedName("left")
    public ArrayList<String> leftItems;

    @SerializedName("explain")
    public String explanation;

    @SerializedName("content")
    public String content;

    @SerializedName("audio")
    public String audioUrl;

    @SerializedName("img")
    public String imageUrl;

    /**
     * Child items of this same class; verifyResources recurses into each of them, and the Parcel
     * carries them as a typed list.
     */
    @SerializedName("groupChild")
    public ArrayList<ItemOfPartDetail> groupChildren;

    //region Vocabulary

    @SerializedName("vocabularyObj")
    public VocabularyObj vocabulary;

    /**
     * Raw JSON text of a question, kept as a string and parsed only on demand by parseQuestion.
     */
    @SerializedName("dataJson")
    public String dataJson;

    /**
     * Parses dataJson with a new Gson on every call, so each call returns a fresh question object
     * whose class comes from type: groupword, multi_choice, input_answer or matching. Null or
     * empty dataJson gives null, as does any other type after a log line. When dataJson is set,
     * type must not be null, since a switch on a null String throws NullPointerException.
     */
    public BaseQuestion parseQuestion() {
        if (!TextUtils.isEmpty(dataJson)) {
            switch (type) {
                case "groupword":
                    return new Gson().fromJson(dataJson, QuestionGroupWord.class);
                case "multi_choice":
                    return new Gson().fromJson(dataJson, QuestionChonDapAn.class);
                case "input_answer":
                    return new Gson().fromJson(dataJson, QuestionInputAnswer.class);
                case "matching":
                    return new Gson().fromJson(dataJson, QuestionMatching.class);
                default:
                    Logger.log("ItemOfPartDetail No type Ques");
                    return null;
            }
        }
        return null;
    }
    //endregion

    public int score;
    public boolean checked;

    public ItemOfPartDetail() {
    }

    /**
     * Tries the base equality first. If that fails, another item of this class is equal when this
     * item has a vocabulary and the two vocabularies are equal. An item whose vocabulary is null
     * is equal only where the base check says so.
     */
    @Override
    public boolean equals(Object obj) {
        boolean res = super.equals(obj);

        if (res) {
            return res;
        }

        if (obj instanceof ItemOfPartDetail) {
            if (vocabulary != null) {
                return vocabulary.equals(((ItemOfPartDetail) obj).vocabulary);
            }
        }

        return res;
    }

    /**
     * Shows the vocabulary's own text when there is one, else the type, else the base text.
     */
    @Override
    public String toString() {
        if (vocabulary != null) {
            return vocabulary.toString();
        } else if (type != null) {
            return type;
        }

        return super.toString();
    }

    /**
     * For writing and html items, replaces each [resource_server] marker with the media.server
     * system property (or its built-in default) followed by /data/resource/, so
     * [resource_server]a.png becomes that server plus /data/resource/a.png. For these two types
     * content must be non-null, since replace is called on it; other types and a null type get
     * content unchanged.
     */
    public String getResolvedContent() {
        if (type == null) {
            return content;
        }

        if (type.equals("writing") || type.equals("html")) {
            return content.replace("[resource_server]", System.getProperty("media.server", "http://content-server.example") + "/data/resource/");
        }

        return content;
    }

    public String getImageUrl() {
        return CacheDirs.resolvePath(imageUrl);
    }

    public String getAudioUrl() {
        return CacheDirs.resolvePath(audioUrl);
    }

    /**
     * Steps run in order, and an exception from the image or audio download ends the whole walk. A
     * video failure is caught and ignored, so an item without a usable video still goes on.
     * Children are verified recursively before the vocabulary preload and before the preload of
     * the question parsed from dataJson.
     */
    public void verifyResources() throws Exception {
        //Image
        ResourceHelper.downloadResource(imageUrl);
        //Audio
        ResourceHelper.downloadResource(audioUrl);

        //Video
        try {
            ResourceHelper.downloadResource(videoUrl);
        } catch (Exception ex) {
        }

        if (groupChildren != null) {
            for (ItemOfPartDetail child : groupChildren) {
                child.verifyResources();
            }
        }

        if (vocabulary != null) {
            vocabulary.preload();
        }

        BaseQuestion ques = parseQuestion();
        if (ques != null) {
            ques.preloadMedia();
        }
    }


    //region Video
    @SerializedName("video")
    public String videoUrl;

    //endregion

    //region Parcelable

    public static final Parcelable.Creator<ItemOfPartDetail> CREATOR = new Parcelable.Creator<ItemOfPartDetail>() {
        @Override
        public ItemOfPartDetail createFromParcel(Parcel source) {
            return new ItemOfPartDetail(source);
        }

        @Override
        public ItemOfPartDetail[] newArray(int size) {
            return new ItemOfPartDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values must be written in exactly the order the Parcel constructor reads them, so a new
     * field has to go at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.instruction);
        dest.writeString(this.translate);
        dest.writeString(this.question);
        dest.writeString(this.meaningInstruction);
        dest.writeString(this.meaningTranslate);
        dest.writeStringList(this.words);
        dest.writeStringList(this.options);
        dest.writeString(this.correctAnswer);
        dest.writeStringList(this.correctData);
        dest.writeStringList(this.rightItems);
        dest.writeStringList(this.leftItems);
        dest.writeString(this.explanation);
        dest.writeString(this.content);
        dest.writeString(this.audioUrl);
        dest.writeString(this.imageUrl);
        dest.writeTypedList(this.groupChildren);
        dest.writeParcelable(this.vocabulary, flags);
        dest.writeString(this.dataJson);
    }

    protected ItemOfPartDetail(Parcel in) {
        this.type = in.readString();
        this.instruction = in.readString();
        this.translate = in.readString();
        this.question = in.readString();
        this.meaningInstruction = in.readString();
        this.meaningTranslate = in.readString();
        this.words = in.createStringArrayList();
        this.options = in.createStringArrayList();
        this.correctAnswer = in.readString();
        this.correctData = in.createStringArrayList();
        this.rightItems = in.createStringArrayList();
        this.leftItems = in.createStringArrayList();
        this.explanation = in.readString();
        this.content = in.readString();
        this.audioUrl = in.readString();
        this.imageUrl = in.readString();
        this.groupChildren = in.createTypedArrayList(ItemOfPartDetail.CREATOR);
        this.vocabulary = in.readParcelable(VocabularyObj.class.getClassLoader());
        this.dataJson = in.readString();
    }

    //endregion
}
