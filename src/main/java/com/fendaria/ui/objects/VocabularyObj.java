/*
 * A vocabulary entry that Gson fills from JSON keys such as "voca" and "vocalSample"; it is shown
 * as a list item, passed as a Parcelable, and can fetch and play its own media. Whether it has
 * example samples decides its view type here and its weight in ViewTypeHelper (2 versus 1).
 * Playback falls back to text-to-speech of the word when no audio URL is set.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fendaria.utils.ResourceHelper;
import com.fendaria.utils.sound.SoundHelper;
import com.google.gson.annotations.SerializedName;
import com.melvaTo.TextSpeaker;

import generalUtils.model.ListItemBase;

import java.util.ArrayList;

public class VocabularyObj extends ListItemBase implements Parcelable {
    @SerializedName("voca")
    public String word;
    @SerializedName("transcript")
    public String transcript;
    @SerializedName("type")
    public String type;
    @SerializedName("audio")
    public String audioUrl;
    @SerializedName("img")
    public String imageUrl;
    @SerializedName("meaning")
    public String meaning;
    @SerializedName("vocalSample")
    public ArrayList<VocaSample> samples;
    @SerializedName("enMeaning")
    public String enMeaning;

    @Override
    public int getViewType() {
        return hasSamples() ? 2 : 1;
    }

    public boolean hasSamples() {
        // Null and empty sample lists both count as having no samples.
        return samples != null && samples.size() > 0;
    }

    /**
     * Downloads the audio, then the image, then each sample's media. The first exception
     * propagates and stops the remaining downloads.
     */
    public void preload() throws Exception {
        ResourceHelper.downloadResource(audioUrl);
        ResourceHelper.downloadResource(imageUrl);
        if (samples != null) {
            for (VocaSample sample : samples) {
                sample.downloadMedia();
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // The word is the identity when this object has one, otherwise the image URL. Only this
        // object's word picks the rule, so an entry with a null word compares by image even when
        // the other entry has a word. With both word and image null the result is false, even when
        // compared with itself.
        if (obj instanceof VocabularyObj) {
            String word = this.word;
            if (word == null) {
                if (imageUrl == null) {
                    return false;
                }
                return imageUrl.equals(((VocabularyObj) obj).imageUrl);
            } else {
                return word.equals(((VocabularyObj) obj).word);
            }
        }
        return false;
    }

    public VocabularyObj() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads values back by position, so this order must match it
        // exactly. Samples use writeTypedList so that VocaSample.CREATOR can rebuild them.
        dest.writeString(this.word);
        dest.writeString(this.transcript);
        dest.writeString(this.type);
        dest.writeString(this.audioUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.meaning);
        dest.writeTypedList(samples);
        dest.writeString(enMeaning);
    }

    protected VocabularyObj(Parcel in) {
        this.word = in.readString();
        this.transcript = in.readString();
        this.type = in.readString();
        this.audioUrl = in.readString();
        this.imageUrl = in.readString();
        this.meaning = in.readString();
        this.samples = in.createTypedArrayList(VocaSample.CREATOR);
        this.enMeaning = in.readString();
    }

    public void playAudio(ImageView btnPlay) {
        // A null or empty audioUrl means there is no recording, so the word itself is spoken and
        // the button is not used.
        if (TextUtils.isEmpty(audioUrl)) {
            TextSpeaker.speak(word);
        } else {
            SoundHelper.play(audioUrl, btnPlay);
        }
    }

    public void playAudioWithAltIcon(ImageView btnPlay) {
        if (TextUtils.isEmpty(audioUrl)) {
            TextSpeaker.speak(word);
        } else {
            SoundHelper.playWithAltIcon(audioUrl, btnPlay);
        }
    }

    /**
     * Uses the same fallback as playAudio; only the SoundHelper call differs, here playLarge with
     * a null third argument.
     */
    public void playAudioWithLargeIcon(ImageView btnPlay) {
        if (TextUtils.isEmpty(audioUrl)) {
            TextSpeaker.speak(word);
        } else {
            SoundHelper.playLarge(audioUrl, btnPlay, null);
        }
    }

    public static final Parcelable.Creator<VocabularyObj> CREATOR = new Parcelable.Creator<VocabularyObj>() {
        @Override
        public VocabularyObj createFromParcel(Parcel source) {
            return new VocabularyObj(source);
        }

        @Override
        public VocabularyObj[] newArray(int size) {
            return new VocabularyObj[size];
        }
    };

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }
}
