/*
 * A multiple-choice question with up to five options. The right option's text carries a "-ok"
 * marker and may append an explanation after ";;". A reveal call first records whether the chosen
 * option is correct, then marks it revealed. In answer mode it also sets submitted, which freezes
 * correctness; show-answer mode clears the other reveals instead. formatOption builds each
 * option's HTML from the submitted, revealed and marker state, so the display follows these flags.
 * The Parcel carries the answer state along with the content.
 */
package com.fendaria.ui.objects.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.utils.ResourceHelper;
import com.google.gson.annotations.SerializedName;

import generalUtils.storage.CacheDirs;

public class QuestionChonDapAn extends BaseQuestion {
    @SerializedName("Q")
    public String question;
    @SerializedName("translateQ")
    public String translatedQuestion;
    @SerializedName("A")
    public String optionA;
    @SerializedName("B")
    public String optionB;
    @SerializedName("C")
    public String optionC;
    @SerializedName("D")
    public String optionD;
    @SerializedName("E")
    public String optionE;

    @SerializedName("ImgUrl")
    public String imageUrl;
    @SerializedName("audio")
    public String audioUrl;
    @SerializedName("isChoiceImg")
    public boolean choiceIsImage;
    @SerializedName("Explanation")
    public String explanation;

    public boolean revealedA = false;
    public boolean revealedB = false;
    public boolean revealedC = false;
    public boolean revealedD = false;
    public boolean revealedE = false;

    /**
     * Bỏ đi stt ở đầu câu hỏi
     */
    public String strippedQuestion() {
        // A null question gives an empty string. The pattern needs a leading digit, and because
        // the dot is unescaped, the digits and any single character after them are removed. For
        // example, "12. Pick" becomes " Pick" with its space kept.
        if (question == null) {
            return "";
        } else if (question.matches("^[0-9]+.+")) {
            return question.replaceFirst("[0-9]+.", "");
        } else {
            return question;
        }
    }

    public String formatOptionA(){
          return   formatOption(optionA, "(A) ", revealedA);
    }
    public String formatOptionB(){
        return formatOption(optionB, "(B) ", revealedB);
    }

    public String  formatOptionC(){
        return  formatOption(optionC, "(C) ", revealedC);
    }

    public String formatOptionD(){
          return formatOption(optionD, "(D) ", revealedD);
    }
    public String formatOptionE(){
        return formatOption(optionE, "(E) ", revealedE);
    }

    /**
     * xoa tat cac cac trang thai las da hien ten cau tra loi
     */
    private void removeStateRevealed(){
        // Called only in show-answer mode, so that just one option stays revealed at a time.
        revealedA = false;
        revealedB = false;
        revealedC = false;
        revealedD = false;
        revealedE = false;
        return;
    }
    public void revealOptionA(boolean bShowAnswerMode) {
        // Correctness is computed before submitted is set, because updateCorrectness ignores calls
        // once submitted is true; swapping these steps would leave correct unset. After a first
        // answer, later calls still mark more options as revealed, but they cannot change correct.
        updateCorrectness(optionA);
        if (!bShowAnswerMode) {
            submitted = true;
        } else removeStateRevealed();
        revealedA = true;
    }

    public void revealOptionB(boolean bShowAnswerMode) {
        updateCorrectness(optionB);
        if (!bShowAnswerMode) {
            submitted = true;
        }else removeStateRevealed();
        revealedB = true;
    }

    public void revealOptionC(boolean bShowAnswerMode) {
        updateCorrectness(optionC);
        if (!bShowAnswerMode) {
            submitted = true;
        }else removeStateRevealed();
        revealedC = true;
    }

    public void revealOptionD(boolean bShowAnswerMode) {
        updateCorrectness(optionD);
        if (!bShowAnswerMode) {
            submitted = true;
        }else removeStateRevealed();
        revealedD = true;
    }

    public void revealOptionE(boolean bShowAnswerMode) {
        updateCorrectness(optionE);
        if (!bShowAnswerMode) {
            submitted = true;
        }else removeStateRevealed();
        revealedE = true;
    }

    public String formattedImageUrl() {
        return CacheDirs.resolvePath(imageUrl);
    }

    private String formatOption(String textOption, String prefix , boolean revealed) {
        //xem da reveal no chua va chi khi sumbmited new bit so sanh
        boolean bIsRevealed = revealed && submitted;
        // A null option yields null rather than a string. An empty option yields only the prefix,
        // wrapped in red once it is revealed after submission.
        if (textOption == null) {
            return null;
        }
        String result = prefix;
        if (textOption.length() == 0) {
            if (bIsRevealed) {
                result = "<font color='red'> " + prefix + " </font>";
            }
            return result;
        }
        //neu textoption mà la ket qua đúng (-ok)
         //phai xoa ok trước khi hien thi mới hien thi
        boolean optionIsCorrectAnswer = false;
        // Every "-ok" occurrence is removed before display, and its presence marks this option as
        // the right answer.
        if (textOption.contains("-ok")) {
            textOption = textOption.replace("-ok", "");
            optionIsCorrectAnswer = true;
        }

        //sau day là xư ly giái thích
        //phân tích thành mảng bao gồm dap an va giai thich
        String[] parts = textOption.split(";;");
        // Text before the first ";;" is the option shown, and the text after it, if any, is the
        // explanation. For example, "went-ok;;past tense" gives "went" and "past tense".
        String mean = parts[0].trim();
        String explain;
        if (parts.length >= 2)
            //neu co gia thich
            explain = parts[1].trim();
        else explain = null;

        //neu bi reveal lên thì nó sẽ khác với đáp án
        //nên phải xử lý để cho màu đỏ
        //hoặc blue nếu đó là đáp án
        if (submitted) {
            // After submission, the correct option is always blue, a revealed wrong option is red,
            // and the rest stay plain; before submission, every option is plain. Example: optionB
            // "went-ok;;past tense", submitted and revealed, yields a blue "(B) went" followed by
            // the blue explanation line.
            if (bIsRevealed && !optionIsCorrectAnswer) {
                //neu khong phai la dap an
                //thì menh lenh no sẽ to mau do
                result = "<font color='red'>" + prefix + mean + "</font>";
            } else if (optionIsCorrectAnswer) {
                //neu la dap an thi cu to mau xanh
                result = "<font color='blue'>" + prefix + mean + "</font>";
            } else {
                result = prefix + mean;
            }

        } else result = prefix + mean;

        // Explanations appear only for options that are revealed while submitted is true.
        if (bIsRevealed && explain != null) {
            result = result + "<font color='blue'><br>(" + explain + ")</font>";
        }
        return result;
    }

    //cap nhat tình trạng trả lời chinh xác hay k
    private void updateCorrectness(String option) {
        //neu ket qua ban đậu đã nộp rồi thì méo thể gọpj nữa
        if (submitted) return;
        // A null option counts as incorrect because of containsOkMarker's null check.
        if (containsOkMarker(option)) {
            correct = true;
        } else {
            correct = false;
        }
    }
    public boolean containsOkMarker(String text){
        if(text==null) return false;
        if (text.contains("-ok")) {
            return true;
        }
        return false;
    }


    @Override
    public int correctValue() {
        // Each question counts as a single item (see itemCount), so its score is 1 when correct
        // and 0 otherwise.
        return correct ? 1 : 0;
    }

    @Override
    public int itemCount() {
        return 1;
    }
    @Override
    public int submittedValue() {
        return submitted ? 1 : 0;
    }
    @Override
    public void preloadMedia() throws Exception {
        // With image choices, options A to D hold image references, which are downloaded after the
        // "-ok" marker is removed. The audio and question image are then requested whether or not
        // they are set.
        if (choiceIsImage) {
            if (optionA != null)
                ResourceHelper.downloadResource(optionA.replace("-ok", ""));
            if (optionB != null)
                ResourceHelper.downloadResource(optionB.replace("-ok", ""));
            if (optionC != null)
                ResourceHelper.downloadResource(optionC.replace("-ok", ""));
            if (optionD != null)
                ResourceHelper.downloadResource(optionD.replace("-ok", ""));
        }
        ResourceHelper.downloadResource(audioUrl);
        ResourceHelper.downloadResource(imageUrl);
    }

    public QuestionChonDapAn() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads values back in exactly this order. The revealed flags,
        // submitted, correct and choiceIsImage travel as bytes, so the answer state survives the
        // round trip.
        dest.writeString(this.question);
        dest.writeString(this.translatedQuestion);
        dest.writeString(this.optionA);
        dest.writeString(this.optionB);
        dest.writeString(this.optionC);
        dest.writeString(this.optionD);
        dest.writeString(this.optionE);
        dest.writeString(this.imageUrl);
        dest.writeString(this.audioUrl);
        dest.writeString(this.explanation);
        dest.writeByte(this.revealedA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.revealedB ? (byte) 1 : (byte) 0);
        dest.writeByte(this.revealedC ? (byte) 1 : (byte) 0);
        dest.writeByte(this.revealedD ? (byte) 1 : (byte) 0);
        dest.writeByte(this.revealedE ? (byte) 1 : (byte) 0);
        dest.writeString(this.questionType);
        dest.writeByte(this.submitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
        dest.writeByte(this.choiceIsImage ? (byte) 1 : (byte) 0);
    }

    protected QuestionChonDapAn(Parcel in) {
        this.question = in.readString();
        this.translatedQuestion = in.readString();
        this.optionA = in.readString();
        this.optionB = in.readString();
        this.optionC = in.readString();
        this.optionD = in.readString();
        this.optionE = in.readString();
        this.imageUrl = in.readString();
        this.audioUrl = in.readString();
        this.explanation = in.readString();
        this.revealedA = in.readByte() != 0;
        this.revealedB = in.readByte() != 0;
        this.revealedC = in.readByte() != 0;
        this.revealedD = in.readByte() != 0;
        this.revealedE = in.readByte() != 0;
        this.questionType = in.readString();
        this.submitted = in.readByte() != 0;
        this.correct = in.readByte() != 0;
        this.choiceIsImage = in.readByte() != 0;
    }

    public static final Parcelable.Creator<QuestionChonDapAn> CREATOR = new Parcelable.Creator<QuestionChonDapAn>() {
        @Override
        public QuestionChonDapAn createFromParcel(Parcel source) {
            return new QuestionChonDapAn(source);
        }

        @Override
        public QuestionChonDapAn[] newArray(int size) {
            return new QuestionChonDapAn[size];
        }
    };
}
