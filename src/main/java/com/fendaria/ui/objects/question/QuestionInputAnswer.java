/*
 * A fill-in-the-blank question: the sentence is held as text before and after a blank, and submit
 * grades the user's typed input against answer. createFromSentence builds such a question from
 * plain text by blanking a randomly chosen word. Grading ignores case and common punctuation, and
 * it accepts any of several answers separated by "/".
 */
package com.fendaria.ui.objects.question;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fendaria.utils.ResourceHelper;
import com.google.gson.annotations.SerializedName;

import generalUtils.storage.CacheDirs;

import java.util.Random;

public class QuestionInputAnswer extends BaseQuestion implements Parcelable {

    @SerializedName("sentence1")
    public String beforeBlank;
    @SerializedName("sentence2")
    public String afterBlank;
    @SerializedName("answer")
    public String answer;
    @SerializedName("q")
    public String question;
    @SerializedName("isInParagraph")
    public boolean inParagraph;

    @SerializedName("img")
    public String imageUrl;

    public String userInput;
    public boolean flagged;


    public String formattedImageUrl() {
        return CacheDirs.resolvePath(imageUrl);
    }

    @Override
    public int correctValue() {
        return correct ? 1 : 0;
    }

    @Override
    public int itemCount() {
        // Returns 0 when no answer is set, as for sentences that createFromSentence left whole, so
        // such entries add nothing to item totals.
        return !TextUtils.isEmpty(answer) ? 1 : 0;
    }


    @Override
    public void submit() {
        // Marks the question as submitted first, so missing input or a missing answer still counts
        // as a submitted, incorrect attempt.
        super.submit();
        if (userInput == null || answer == null) {
            correct = false;
            return;
        }
        // Both sides are normalized before matching, but spaces are kept, so with "go / went" the
        // input "went" does not match " went". Example: answer "don't/do not" and input "Don’t."
        // both normalize to "don't" and count as correct.
        if (answer.contains("/")) {
            String[] answers = answer.split("/");
            boolean found = false;
            for (String candidate : answers) {
                if (normalize(candidate).equals(normalize(userInput))) {
                    found = true;
                    break;
                }
            }
            correct = found;
        } else {
            correct = normalize(answer).equals(normalize(userInput));
        }
    }
    @Override
    public int submittedValue() {
        return submitted ? 1 : 0;
    }

    @Override
    public void preloadMedia() throws Exception {
        ResourceHelper.downloadResource(imageUrl);
    }
    public boolean isCorrect() {
        return correct;
    }
    /**
     * Lower-cases the text and strips the punctuation listed below; spaces remain, and null text
     * throws.
     */
    private static String normalize(String text) {
        return text
                .toLowerCase()
                .replace("\"", "")
                .replace(",", "")
                .replace(".", "")
                .replace("?", "")
                .replace("!", "")
                .replace("[", "")
                .replace("]", "")
                .replace("(", "")
                .replace(")", "")
                .replace("-", "")
                .replace('\u2019', '\'');
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's read order field for field.
        dest.writeString(this.beforeBlank);
        dest.writeString(this.afterBlank);
        dest.writeString(this.answer);
        dest.writeString(this.question);
        dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
        dest.writeString(this.questionType);
        dest.writeByte(this.submitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
        dest.writeString(this.userInput);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.inParagraph ? (byte) 1 : (byte) 0);
    }

    public QuestionInputAnswer() {
    }

    protected QuestionInputAnswer(Parcel in) {
        this.beforeBlank = in.readString();
        this.afterBlank = in.readString();
        this.answer = in.readString();
        this.question = in.readString();
        this.flagged = in.readByte() != 0;
        this.questionType = in.readString();
        this.submitted = in.readByte() != 0;
        this.correct = in.readByte() != 0;
        this.userInput = in.readString();
        this.imageUrl = in.readString();
        this.inParagraph = in.readByte() != 0;
    }

    public static final Parcelable.Creator<QuestionInputAnswer> CREATOR = new Parcelable.Creator<QuestionInputAnswer>() {
        @Override
        public QuestionInputAnswer createFromParcel(Parcel source) {
            return new QuestionInputAnswer(source);
        }

        @Override
        public QuestionInputAnswer[] newArray(int size) {
            return new QuestionInputAnswer[size];
        }
    };

    public static QuestionInputAnswer createFromSentence(String text) {
        // text must be non-null. Text that is blank or only whitespace returns null.
        if (TextUtils.isEmpty(text.trim())) {
            return null;
        }
        String[] words = text.split(" ");
        // A sentence of under four space-separated words, or one starting with "Bài", becomes a
        // question whose beforeBlank holds the whole text and whose answer stays null, so it has
        // nothing to grade.
        if (words.length < 4 || text.startsWith("Bài")) {
            QuestionInputAnswer question = new QuestionInputAnswer();
            question.beforeBlank = text;
            return question;
        }
        StringBuffer before = new StringBuffer();
        StringBuffer after = new StringBuffer();

        String blank;
        int blankIndex;
        Random random = new Random();
        if (text.contains(":")) {
            // With a colon present, the first word is never blanked, because the index runs from 1
            // to length−1.
            blankIndex = random.nextInt(words.length - 1) + 1;
            blank = words[blankIndex];
        } else {
            blankIndex = random.nextInt(words.length);
            blank = words[blankIndex];
        }
        // Up to three times, a blank that is one letter or empty moves one step toward the middle.
        // For example, with 6 words, index 5 moves to 4 and index 0 moves to 1.
        if (blank.length() < 2) {
            if (blankIndex > words.length / 2) blankIndex--;
            else blankIndex++;
            blank = words[blankIndex];
        }
        if (blank.length() < 2) {
            if (blankIndex > words.length / 2) blankIndex--;
            else blankIndex++;
            blank = words[blankIndex];
        }
        if (blank.length() < 2) {
            if (blankIndex > words.length / 2) blankIndex--;
            else blankIndex++;
            blank = words[blankIndex];
        }
        for (int i = 0; i < words.length; i++) {
            if (i < blankIndex) {
                before.append(words[i]);
                before.append(" ");
            } else if (i > blankIndex) {
                after.append(words[i]);
                after.append(" ");
            }
        }
        QuestionInputAnswer question = new QuestionInputAnswer();
        question.beforeBlank = before.toString().trim();
        question.afterBlank = after.toString().trim();
        question.answer = blank;
        return question;
    }
}
