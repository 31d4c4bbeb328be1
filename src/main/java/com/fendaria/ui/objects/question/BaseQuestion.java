package com.fendaria.ui.objects.question;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import generalUtils.model.ListItemBase;

/**
 * The three int methods report scoring for each question type. submit() only sets submitted, so
 * subclasses that grade on submit call it first.
 */
public abstract class BaseQuestion extends ListItemBase implements Parcelable {
    @SerializedName("type")
    public String questionType;
    public abstract int correctValue();
    public abstract int itemCount();
    public abstract int submittedValue() ;
    public abstract void preloadMedia() throws Exception;
    //chưa người dùng nhập đáp án vào câu trả lời
    public boolean submitted;
    //chưa người dùng trả lời đúng không
    public  boolean correct;

    //gọi khi submit dữ liệu
    public void submit(){
        submitted=true;
    }
}
