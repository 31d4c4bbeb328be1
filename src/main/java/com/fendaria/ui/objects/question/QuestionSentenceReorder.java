/*
 * Holds a question whose answer is one expected sentence, with optional audio and image.
 * checkAnswer marks the question submitted and compares the given text with a normalized form of
 * correctText. correctValue and submittedValue turn those two flags into 0 or 1 scores out of an
 * itemCount of 1. preloadMedia downloads the audio and image ahead of display, and the fields
 * round-trip through a Parcel.
 */
package com.fendaria.ui.objects.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.utils.ResourceHelper;
import com.google.gson.annotations.SerializedName;

import generalUtils.storage.CacheDirs;

public class QuestionSentenceReorder extends BaseQuestion {
    @SerializedName("correctText")
    public String correctText;
    @SerializedName("audio")
    public String audio;
    @SerializedName("img")
    public String imageUrl;

    @Override
    public int itemCount() {
        return 1;
    }

    /**
     * Only correctText is normalized, so text must already be lowercase and single spaced: "
     * Hello  World " becomes "hello world". replace makes one pass, so three spaces in a row
     * become two, not one.
     */
    public boolean checkAnswer(String text) {
        submitted = true;
        correct = text.equals(correctText.trim().replace("  ", " ").toLowerCase());
        return correct;
    }

    @Override
    public int correctValue() {
        return correct ? 1 : 0;
    }

    @Override
    public int submittedValue() {
        return submitted ? 1 : 0;
    }

    public String getAudio() {
        return audio;
    }

    public String getImageUrl() {
        return CacheDirs.resolvePath(imageUrl);
    }

    @Override
    public void preloadMedia() throws Exception {
        ResourceHelper.downloadResource(audio);
        ResourceHelper.downloadResource(imageUrl);
    }

    /**
     * For the questionType "xepchu" all spaces are removed, so "he is" shows as "heis"; other
     * types show correctText unchanged.
     */
    public String getDisplayText() {
        if (questionType.equals("xepchu"))
            return correctText.replace(" ", "");
        else
            return correctText;
    }

    public QuestionSentenceReorder() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.correctText);
        dest.writeString(this.audio);
        dest.writeString(this.imageUrl);
        dest.writeString(this.questionType);
        dest.writeByte(this.submitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
    }

    protected QuestionSentenceReorder(Parcel in) {
        this.correctText = in.readString();
        this.audio = in.readString();
        this.imageUrl = in.readString();
        this.questionType = in.readString();
        this.submitted = in.readByte() != 0;
        this.correct = in.readByte() != 0;
    }

    public static final Parcelable.Creator<QuestionSentenceReorder> CREATOR = new Parcelable.Creator<QuestionSentenceReorder>() {
        @Override
        public QuestionSentenceReorder createFromParcel(Parcel source) {
            return new QuestionSentenceReorder(source);
        }

        @Override
        public QuestionSentenceReorder[] newArray(int size) {
            return new QuestionSentenceReorder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
