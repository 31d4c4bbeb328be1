/*
 * Holds one lesson entry read from JSON through the Gson field names, passes it between Android
 * components as a Parcelable, and turns it into a progress key and an image location for list
 * rows. getImageUrl picks a numbered default picture when the lesson id is numeric and no image is
 * set. Otherwise it resolves the stored path through CacheDirs. Only the four scalar fields travel
 * through the parcel, written and read in the same order.
 */
package com.fendaria.listBaiHoc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fendaria.ui.objects.PartSumary;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import generalUtils.model.ListItemBase;
import generalUtils.storage.CacheDirs;

public class BaiHocFull extends ListItemBase implements Parcelable {
    @SerializedName("id")
    public String lessonId;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("img")
    public String imageUrl;
    /**
     * This list is not written to the parcel, so a copy rebuilt from a Parcel has it null.
     */
    @SerializedName("fullSumaryAllLesson")
    public ArrayList<PartSumary> sumaries;


    /**
     * Appends the lesson id and a slash to the given prefix: prefix "a/" with lessonId "7" gives
     * "a/7/".
     */
    public String buildPath(String id){
        return String.format(id + "%s/", lessonId);
    }

    public String getImageUrl() {
        try {
            // A null or non-numeric id throws NumberFormatException here, which skips the
            // default-picture branch and ends at the stored path below.
            int imageIndex = Integer.parseInt(lessonId);
            if(TextUtils.isEmpty(this.imageUrl)){
                // no image set: pick a default picture from the lesson id
                imageIndex = imageIndex + 100;
                // Worked example: id 150 becomes 250, which is over 228, so it drops to 22 and the
                // URL ends in dd22.jpg. The second subtraction covers sums up to 684.
                if(imageIndex>228){
                    imageIndex = imageIndex - 228;
                    if(imageIndex>228) imageIndex = imageIndex - 228;
                }
                return String.format(System.getProperty("media.server", "http://media.example") + "/6000tuvungtienganh/data/anh_dai_dien/dd%s.jpg", imageIndex);
            }
        } catch (Exception e){
            // non-numeric id: fall back to the stored image path
        }
        return CacheDirs.resolvePath(this.imageUrl);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, or
        // fields come back shifted.
        out.writeString(this.lessonId);
        out.writeInt(this.type);
        out.writeString(this.title);
        out.writeString(this.imageUrl);
    }

    public static final Parcelable.Creator<BaiHocFull> CREATOR = new Parcelable.Creator<BaiHocFull>() {
        public BaiHocFull createFromParcel(Parcel in) {
            return new BaiHocFull(in);
        }

        public BaiHocFull[] newArray(int size) {
            return new BaiHocFull[size];
        }
    };

    public BaiHocFull() {}

    protected BaiHocFull(Parcel in) {
        this.lessonId = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.imageUrl = in.readString();
    }
}
