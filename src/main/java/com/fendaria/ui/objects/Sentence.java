/*
 * Holds one line of a lesson dialogue: its text, translation, audio, speaker and timing, read from
 * JSON and passed between screens as a Parcel.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.utils.ResourceHelper;
import com.google.gson.annotations.SerializedName;

import generalUtils.model.ListItemBase;

public class Sentence extends ListItemBase implements Parcelable {
    @SerializedName("s")
    public String sentence;

    @SerializedName("sTranslate")
    public String translation;

    @SerializedName("audio")
    public String audioUrl;

    @SerializedName("person")
    public String person;

    /**
     * Numeric index of the speaker, kept alongside the person name.
     */
    @SerializedName("indexPerson")
    public int personIndex;

    @SerializedName("endTime")
    public float endTime;

    /**
     * Not read from JSON; getPlainText turns null into an empty string, so callers need no null
     * check.
     */
    public String plainText;

    public boolean played;

    public boolean highlighted;

    public Sentence() {
    }

    public String getPlainText() {
        if (plainText == null) {
            return "";
        }

        return plainText;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sentence);
        dest.writeString(this.translation);
        dest.writeString(this.audioUrl);
        dest.writeString(this.person);
        dest.writeInt(this.personIndex);
    }

    protected Sentence(Parcel in) {
        this.sentence = in.readString();
        this.translation = in.readString();
        this.audioUrl = in.readString();
        this.person = in.readString();
        this.personIndex = in.readInt();
    }

    public static final Parcelable.Creator<Sentence> CREATOR = new Parcelable.Creator<Sentence>() {
        @Override
        public Sentence createFromParcel(Parcel source) {
            return new Sentence(source);
        }

        @Override
        public Sentence[] newArray(int size) {
            return new Sentence[size];
        }
    };
    //endregion

    public void cacheAudio() throws Exception {
        // Passes the audio url to ResourceHelper. A failure reaches the caller, and in a lesson's
        // cacheAudio loop it stops caching of the remaining sentences.
        ResourceHelper.downloadResource(audioUrl);
    }
}
