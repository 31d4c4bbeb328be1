/*
 * Holds a matching question read through Gson: a prompt plus left and right child lists whose
 * entries pair up through equal index values. getItems flattens both lists into one display list
 * around a Session entry. submit marks a left child and the right child directly after it as
 * matched when their indexes agree, and correctValue counts the matched left children. Parcel
 * writing keeps the children but not items or their matched and enabled flags.
 */
package com.fendaria.ui.objects.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.ui.objects.Session;
import com.google.gson.annotations.SerializedName;

import generalUtils.model.ListItemBase;

import java.util.ArrayList;

public class QuestionMatching extends BaseQuestion {

    @SerializedName("content")
    public String content;

    /**
     * A left child and a right child form a correct pair when their index fields are equal;
     * itemCount returns leftChildren.size(), so one point is possible per left child.
     */
    @SerializedName("leftChilds")
    public ArrayList<QuestionMatchingChild> leftChildren;
    @SerializedName("rightChilds")
    public ArrayList<QuestionMatchingChild> rightChildren;

    @Override
    public int itemCount() {
        return leftChildren.size();
    }

    /**
     * Built once by getItems and not parceled; submit reads whatever order it holds at that
     * moment.
     */
    public ArrayList<ListItemBase> items;

    @Override
    public void submit() {
        super.submit();

        for (QuestionMatchingChild child : rightChildren) {
            child.enabled = true;
        }
        for (QuestionMatchingChild child : leftChildren) {
            child.enabled = true;
        }


        // set matched
        if (items != null) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                ListItemBase item = items.get(i);
                // A pair is formed only from a left child that is not the last entry and a right
                // child directly after it. For example, with items [A(index 0), B(index 1),
                // C(index 1)], where A and B are left and C is right: A is followed by left B, so
                // nothing is marked; B is followed by right C with equal index 1, so both are
                // marked.
                boolean hasNext = i < len - 1;
                if (hasNext && leftChildren.contains(item)) {
                    ListItemBase next = items.get(i + 1);
                    if (rightChildren.contains(next)) {
                        QuestionMatchingChild left = (QuestionMatchingChild) item;
                        QuestionMatchingChild right = (QuestionMatchingChild) next;
                        if (left.index == right.index) {
                            left.matched = true;
                            right.matched = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int submittedValue() {
        return submitted ? 1 : 0;
    }

    /**
     * Builds the list lazily on the first call: all left children, one Session entry as a
     * separator, then all right children, so 3 left and 3 right give 7 entries. Later calls return
     * the same list, so changes to the child lists after that are not reflected.
     */
    public ArrayList<ListItemBase> getItems() {
        if (items == null) {
            items = new ArrayList<ListItemBase>();
            items.addAll(leftChildren);
            items.add(new Session());
            items.addAll(rightChildren);
        }
        return items;
    }

    /**
     * Counts left children whose matched flag is set; right children are not counted, so a fully
     * matched set of 4 pairs scores 4, not 8.
     */
    @Override
    public int correctValue() {
        int correctValue = 0;
        for (QuestionMatchingChild child : leftChildren) {
            if (child.matched) {
                correctValue++;
            }
        }
        return correctValue;
    }

    @Override
    public void preloadMedia() {
    }

    public static class QuestionMatchingChild extends ListItemBase implements Parcelable {
        @SerializedName("q")
        public String question;
        @SerializedName("index")
        public int index;
        @SerializedName("img")
        public String imageUrl;
        // to matching
        public boolean matched;
        public boolean enabled;

        @Override
        public String toString() {
            return question + " - " + index;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.question);
            dest.writeInt(this.index);
            dest.writeString(this.imageUrl);
        }

        public QuestionMatchingChild() {
        }

        protected QuestionMatchingChild(Parcel in) {
            this.question = in.readString();
            this.index = in.readInt();
            this.imageUrl = in.readString();
        }

        public static final Parcelable.Creator<QuestionMatchingChild> CREATOR = new Parcelable.Creator<QuestionMatchingChild>() {
            @Override
            public QuestionMatchingChild createFromParcel(Parcel source) {
                return new QuestionMatchingChild(source);
            }

            @Override
            public QuestionMatchingChild[] newArray(int size) {
                return new QuestionMatchingChild[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them back; changing one side
     * without the other misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeList(this.leftChildren);
        dest.writeList(this.rightChildren);
        dest.writeString(this.questionType);
        dest.writeByte(this.submitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
    }

    public QuestionMatching() {
    }

    protected QuestionMatching(Parcel in) {
        this.content = in.readString();
        this.leftChildren = new ArrayList<QuestionMatchingChild>();
        in.readList(this.leftChildren, QuestionMatchingChild.class.getClassLoader());
        this.rightChildren = new ArrayList<QuestionMatchingChild>();
        in.readList(this.rightChildren, QuestionMatchingChild.class.getClassLoader());
        this.questionType = in.readString();
        this.submitted = in.readByte() != 0;
        this.correct = in.readByte() != 0;
    }

    public static final Parcelable.Creator<QuestionMatching> CREATOR = new Parcelable.Creator<QuestionMatching>() {
        @Override
        public QuestionMatching createFromParcel(Parcel source) {
            return new QuestionMatching(source);
        }

        @Override
        public QuestionMatching[] newArray(int size) {
            return new QuestionMatching[size];
        }
    };
}
