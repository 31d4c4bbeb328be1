/*
 * A word-grouping question: Gson supplies the group names and one word list per group. The
 * question reports its score and size through the BaseQuestion counters and round-trips through a
 * Parcel. Its score is the groupCount field rather than the correct flag, and it has no media to
 * preload.
 */
package com.fendaria.ui.objects.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionGroupWord extends BaseQuestion {
    @SerializedName("groups")
    public ArrayList<String> groups;
    @SerializedName("listVocas")
    public ArrayList<ArrayList<String>> vocaLists;

    public int groupCount;

    //trả lloiwf số lượng nhóm để so sanh voi groupcount
    @Override
    public int correctValue() {
        // No method here changes groupCount. It keeps its default of 0 unless it is assigned
        // elsewhere or restored from a Parcel.
        return groupCount;
    }
    //trả lại tóng từ trong tát aca và số lượng tu sắp xếp được
    @Override
    public int itemCount() {
        // Counts every word across all lists; for example, lists of 3 and 4 words give 7.
        // vocaLists and each inner list must be non-null, or this throws.
        int result = 0;
        for (ArrayList<String> list : vocaLists) {
            result += list.size();
        }
        return result;
    }
    @Override
    public int submittedValue() {
        return submitted ? 1 : 0;
    }

    @Override
    public void preloadMedia() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes groups, questionType, submitted, correct, vocaLists and groupCount in the order
        // the Parcel constructor reads them.
        dest.writeStringList(this.groups);
        dest.writeString(this.questionType);
        dest.writeByte(this.submitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
        dest.writeList(this.vocaLists);
        dest.writeInt(this.groupCount);
    }

    public QuestionGroupWord() {
    }

    protected QuestionGroupWord(Parcel in) {
        this.groups = in.createStringArrayList();
        this.questionType = in.readString();
        this.submitted = in.readByte() != 0;
        this.correct = in.readByte() != 0;
        // readList appends into an existing list, so the list must be created first. The ArrayList
        // class loader is passed for the nested lists.
        this.vocaLists = new ArrayList<>();
        in.readList(this.vocaLists, ArrayList.class.getClassLoader());
        this.groupCount = in.readInt();
    }

    public static final Parcelable.Creator<QuestionGroupWord> CREATOR = new Parcelable.Creator<QuestionGroupWord>() {
        @Override
        public QuestionGroupWord createFromParcel(Parcel source) {
            return new QuestionGroupWord(source);
        }

        @Override
        public QuestionGroupWord[] newArray(int size) {
            return new QuestionGroupWord[size];
        }
    };
}
