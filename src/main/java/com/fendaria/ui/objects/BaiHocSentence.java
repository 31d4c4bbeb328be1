package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fendaria.utils.ResourceHelper;
import com.alraRix.utils.Prefs;
import com.google.gson.annotations.SerializedName;

import de.greenrobot.event.EventBus;

import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;

import java.util.ArrayList;

/**
 * Model representing a lesson containing a list of example sentences.
 * Supports Parcelable for passing between Activities/Fragments.
 */
public class BaiHocSentence extends ListItemBase implements Parcelable {

    /**
     * Identifier of this lesson.
     */
    @SerializedName("id")
    public String sentenceId;

    /**
     * Title of the lesson.
     */
    @SerializedName("title")
    public String title;

    /**
     * Short description of the lesson content.
     */
    @SerializedName("des")
    public String description;

    /**
     * Full list of example sentences inside this lesson.
     */
    @SerializedName("sentences")
    public ArrayList<Sentence> sentences;

    /**
     * Audio URL attached to the lesson.
     */
    @SerializedName("audio")
    public String audioUrl;

    /**
     * Not read from JSON; set by the screen that loads the lesson (the list root of its progress
     * keys) and carried through the Parcel.
     */
    public String note;

    public boolean checked;

    public BaiHocSentence() {
    }

    /**
     * Counts how many sentences do not have audio.
     */
    public int countSentencesWithoutAudio() {
        // Counts a sentence when its audioUrl is null or empty. The sentences list must be
        // non-null here.
        int missingAudioCount = 0;

        for (Sentence sentence : sentences) {
            if (TextUtils.isEmpty(sentence.audioUrl)) {
                missingAudioCount++;
            }
        }

        return missingAudioCount;
    }

    /**
     * Gets the value stored in preferences for this lesson.
     */
    public int getStoredCount() {
        // The lesson id itself is the preference key, so lessons that share an id share one stored
        // value.
        return Prefs.getInt(sentenceId);
    }

    /**
     * Stores the new value only if it is higher than the saved one, then posts an update event.
     */
    public void updateStoredCount(int newCount) {
        // Only a higher count is saved and announced. An equal or lower value changes nothing and
        // posts no event.
        if (newCount > Prefs.getInt(sentenceId)) {
            Prefs.putInt(sentenceId, newCount);
            // Posted after the save, so a receiver that calls getStoredCount sees the new value.
            EventBus.getDefault().post(new IndexedItem(37, this));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof BaiHocSentence) {
            // Two lessons are equal when their ids match; this lesson's sentenceId must be
            // non-null for that comparison.
            return sentenceId.equals(((BaiHocSentence) obj).sentenceId);
        }

        return super.equals(obj);
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.sentenceId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeTypedList(this.sentences);
        dest.writeString(this.audioUrl);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.note);
    }

    protected BaiHocSentence(Parcel in) {
        this.sentenceId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.sentences = in.createTypedArrayList(Sentence.CREATOR);
        this.audioUrl = in.readString();
        this.checked = in.readByte() != 0;
        this.note = in.readString();
    }

    public static final Parcelable.Creator<BaiHocSentence> CREATOR = new Parcelable.Creator<BaiHocSentence>() {
        @Override
        public BaiHocSentence createFromParcel(Parcel source) {
            return new BaiHocSentence(source);
        }

        @Override
        public BaiHocSentence[] newArray(int size) {
            return new BaiHocSentence[size];
        }
    };
    //endregion

    //region Cache audio
    public void cacheAudio() throws Exception {
        // Lesson audio is fetched first, then each sentence's audio. An exception from any
        // download stops the rest.
        ResourceHelper.downloadResource(audioUrl);

        if (sentences != null) {
            for (Sentence sentence : sentences) {
                sentence.cacheAudio();
            }
        }
    }
    //endregion
}
