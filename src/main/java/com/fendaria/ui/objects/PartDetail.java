/*
 * Models one part of a lesson bound from JSON, holding its summary and its list of items. Items of
 * type xepchu and listenandtype are turned into sentence-reorder questions on the first request
 * and cached for the life of the object. The question count and the resource download both go
 * through that cache. Progress and completion are stored through LearnProgressUtils under the
 * part's id, and the part is passed between screens as a Parcel.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.ui.objects.question.BaseQuestion;
import com.fendaria.ui.objects.question.QuestionSentenceReorder;
import com.fendaria.utils.LearnProgressUtils;
import com.fendaria.utils.ResourceHelper;
import com.google.gson.annotations.SerializedName;

import generalUtils.model.ListItemBase;
import generalUtils.storage.CacheDirs;

import java.util.ArrayList;

/**
 * Detail of a part
 */
public class PartDetail extends ListItemBase implements Parcelable {
    @SerializedName("id")
    public String partId;

    @SerializedName("type")
    public String partType;

    @SerializedName("title")
    public String title;

    @SerializedName("lesson")
    public PartSumary summary;

    @SerializedName("list")
    public ArrayList<ItemOfPartDetail> items;

    @SerializedName("otherData")
    public String otherData;

    @SerializedName("des")
    public String description;

    @SerializedName("audio")
    public String audioUrl;

    @SerializedName("isHide")
    public boolean hidden;

    /**
     * Returns null when the part has no summary.
     */
    public String getSummaryImageUrl() {
        if (summary != null) {
            return CacheDirs.resolvePath(summary.imageUrl);
        }

        return null;
    }

    /**
     * When no summary came from JSON but title or description is set, builds a summary from them
     * and stores it in summary. Later calls, toString and downloadResources then all see that same
     * object. With summary, title and description all null it returns null.
     */
    public PartSumary getOrCreateSummary() {
        if (summary != null) {
            return summary;
        } else if (title != null || description != null) {
            summary = new PartSumary();
            summary.title = title;
            summary.description = description;
            return summary;
        }

        return null;
    }

    /**
     * Filled once by getQuestions and never rebuilt, so changes to items after the first call are
     * not reflected; it is not written to the Parcel.
     */
    private ArrayList<BaseQuestion> cachedQuestions;

    /**
     * Sums itemCount over the cached questions. Only xepchu and listenandtype items produce
     * questions, so items of other types add nothing, and a null items list gives 0.
     */
    public int getQuestionCount() {
        if (items == null) {
            return 0;
        }

        int count = 0;

        for (BaseQuestion question : getQuestions()) {
            count += question.itemCount();
        }

        return count;
    }

    public ArrayList<BaseQuestion> getQuestions() {
        if (cachedQuestions == null) {
            cachedQuestions = buildQuestions();
        }

        return cachedQuestions;
    }

    /**
     * Turns each item of type xepchu or listenandtype into one reorder question, in item order,
     * skipping items with a null type and ignoring every other type. For xepchu the correct answer
     * is split into characters joined by single spaces: abc becomes " a b c" and, after trim, a b
     * c, so such items need a non-null correctAnswer. For listenandtype the answer is copied as
     * is, and audio and image are copied raw from the item.
     */
    private ArrayList<BaseQuestion> buildQuestions() {
        if (items == null) {
            return new ArrayList<>();
        }

        ArrayList<BaseQuestion> allQuestions = new ArrayList<>();

        for (ItemOfPartDetail questionItem : items) {
            String type = questionItem.type;

            if (type == null) {
                continue;
            }

            switch (type) {
                case "xepchu":
                case "listenandtype":
                    QuestionSentenceReorder sentenceReorder = new QuestionSentenceReorder();
                    sentenceReorder.questionType = type;

                    if (type.equals("xepchu")) {
                        StringBuilder correctTextBuilder = new StringBuilder("");

                        String correctText = questionItem.correctAnswer;

                        for (int i = 0; i < correctText.length(); i++) {
                            correctTextBuilder.append(" ").append(correctText.charAt(i));
                        }

                        sentenceReorder.correctText = correctTextBuilder.toString().trim();
                    } else {
                        sentenceReorder.correctText = questionItem.correctAnswer;
                    }

                    sentenceReorder.audio = questionItem.audioUrl;
                    sentenceReorder.imageUrl = questionItem.imageUrl;

                    allQuestions.add(sentenceReorder);

                    break;
            }

        }
        return allQuestions;
    }

    //region Score
    public int getProgress() {
        // Score, best-score update and passed flag all live in LearnProgressUtils keyed by partId,
        // so two objects with the same id share them.
        return LearnProgressUtils.getSavedScore(partId);
    }

    public void setProgress(int newScore) {
        LearnProgressUtils.updateSavedScore(partId, newScore);
    }

    public boolean isCompleted() {
        return LearnProgressUtils.isLessonPassed(partId);
    }

    public void markCompleted() {
        LearnProgressUtils.markLessonPassed(partId);
    }
    //endregion

    @Override
    public boolean equals(Object obj) {
        // Equality is by partId alone; the other part's partId must be non-null, since equals is
        // called on it.
        if (obj instanceof PartDetail) {
            return ((PartDetail) obj).partId.equals(partId);
        }

        return false;
    }

    @Override
    public String toString() {
        return summary == null ? null : summary.toString();
    }

    /**
     * Downloads the summary image, then the part audio, then the media of each cached question,
     * then each item's own resources. The first exception stops the remaining steps.
     */
    public void downloadResources() throws Exception {
        if (summary != null) {
            summary.downloadImage();
        }

        //audio
        ResourceHelper.downloadResource(audioUrl);

        if (items != null) {
            for (BaseQuestion question : getQuestions()) {
                question.preloadMedia();
            }

            for (ItemOfPartDetail item : items) {
                item.verifyResources();
            }
        }
    }

    public PartDetail() {
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.partId);
        dest.writeString(this.partType);
        dest.writeString(this.title);
        dest.writeParcelable(this.summary, flags);
        dest.writeTypedList(this.items);
        dest.writeString(this.otherData);
        dest.writeString(this.description);
        dest.writeString(this.audioUrl);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
    }

    protected PartDetail(Parcel in) {
        this.partId = in.readString();
        this.partType = in.readString();
        this.title = in.readString();
        this.summary = in.readParcelable(PartSumary.class.getClassLoader());
        this.items = in.createTypedArrayList(ItemOfPartDetail.CREATOR);
        this.otherData = in.readString();
        this.description = in.readString();
        this.audioUrl = in.readString();
        this.hidden = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PartDetail> CREATOR = new Parcelable.Creator<PartDetail>() {
        @Override
        public PartDetail createFromParcel(Parcel source) {
            return new PartDetail(source);
        }

        @Override
        public PartDetail[] newArray(int size) {
            return new PartDetail[size];
        }
    };
    //endregion
}
