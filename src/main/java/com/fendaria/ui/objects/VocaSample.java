/*
 * Holds one vocabulary example: a phrase with its own audio, an example sentence with its
 * translation, an image and the sentence audio. It is read from JSON, passed between screens as a
 * Parcel, and can fetch its three media files ahead of use.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.utils.ResourceHelper;
import com.google.gson.annotations.SerializedName;

public class VocaSample implements Parcelable {

    @SerializedName("phrases")
    public String phrases;

    @SerializedName("ph_audio")
    public String phraseAudio;

    @SerializedName("sentence")
    public String sentence;

    @SerializedName("translate")
    public String translate;

    @SerializedName("img")
    public String imageUrl;

    @SerializedName("audio")
    public String audioUrl;

    //region Download resource
    public void downloadMedia() throws Exception {
        // Fetches the image, then the sentence audio, then the phrase audio. An exception from any
        // download skips the ones after it and reaches the caller.
        ResourceHelper.downloadResource(imageUrl);

        ResourceHelper.downloadResource(audioUrl);
        ResourceHelper.downloadResource(phraseAudio);
    }
    //endregion

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written in the same order the Parcel constructor reads them, so the two must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phrases);
        dest.writeString(this.phraseAudio);
        dest.writeString(this.sentence);
        dest.writeString(this.translate);
        dest.writeString(this.imageUrl);
        dest.writeString(this.audioUrl);
    }

    public VocaSample() {
    }

    protected VocaSample(Parcel in) {
        this.phrases = in.readString();
        this.phraseAudio = in.readString();
        this.sentence = in.readString();
        this.translate = in.readString();
        this.imageUrl = in.readString();
        this.audioUrl = in.readString();
    }

    public static final Parcelable.Creator<VocaSample> CREATOR = new Parcelable.Creator<VocaSample>() {
        @Override
        public VocaSample createFromParcel(Parcel source) {
            return new VocaSample(source);
        }

        @Override
        public VocaSample[] newArray(int size) {
            return new VocaSample[size];
        }
    };
    //endregion
}
