/*
 * Carries the overview of one part: title, description, image and the ids used to look up download
 * state. When no image is given, getImageUrl derives a default picture name from childId. The
 * hidden flag is kept in Prefs under lessonPath with a HIDE suffix, so it outlives the object and
 * is shared by every summary with that path.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fendaria.utils.ResourceHelper;
import com.fendaria.utils.download.DownloadLauncher;
import com.alraRix.utils.Prefs;
import com.google.gson.annotations.SerializedName;

import generalUtils.model.ListItemBase;
import generalUtils.storage.CacheDirs;

/**
 * Part overview
 */
public class PartSumary extends ListItemBase implements Parcelable {
    @SerializedName("title")
    public String title;

    @SerializedName("practice")
    public int practiceCount;

    @SerializedName("des")
    public String description;

    @SerializedName("img")
    public String imageUrl;

    /**
     * Path of the lesson, also used as key for the hidden flag
     */
    @SerializedName("pathBaiHoc")
    public String lessonPath;

    @SerializedName("childId")
    public int childId;

    @SerializedName("isShowHideBtn")
    public boolean showHideButton;

    @SerializedName("isOnePartLuyenTap")
    public boolean singlePartPractice;

    /**
     * Has no JSON name but is carried through the Parcel.
     */
    public boolean loaded;

    @Override
    public String toString() {
        return title;
    }

    /**
     * Download and queue state are looked up by childId together with the caller's parent id.
     */
    public boolean isDownloaded(String parentId) {
        return DownloadLauncher.isDownloaded(childId, parentId);
    }

    public boolean isQueued(String parentId) {
        return DownloadLauncher.isQueued(childId, parentId);
    }

    /**
     * With no imageUrl and a childId of 0 it returns null. Otherwise childId plus 100 is reduced
     * by 228 at most twice, giving 1 to 228 for childId 1 to 584. For example, 5 gives dd105, 129
     * gives 229 and then 1, and 400 gives 500, 272 and then 44. The number is formatted into a
     * fixed path on the media.server property or its default.
     */
    public String getImageUrl() {
        if (TextUtils.isEmpty(imageUrl)) {
            int id = childId;

            if (id == 0) {
                return null;
            }

            // No image given: pick a default one derived from the child id

            id += 100;

            if (id > 228) {
                id -= 228;

                if (id > 228) {
                    id -= 228;
                }
            }

            return String.format(System.getProperty("media.server", "http://content-server.example") + "/6000tuvungtienganh/data/anh_dai_dien/dd%s.jpg", id);
        }

        return CacheDirs.resolvePath(imageUrl);
    }

    /**
     * Whether this part is marked as hidden
     */
    public boolean isHidden() {
        // A null lessonPath gives the key nullHIDE by string concatenation.
        return Prefs.getBoolean(lessonPath + "HIDE", false);
    }

    public void setHidden(boolean hidden) {
        Prefs.putBoolean(lessonPath + "HIDE", hidden);
    }

    /**
     * Decimal text of lessonPath.hashCode, which can be negative and so start with a minus sign;
     * lessonPath must be non-null here.
     */
    public String getPathKey() {
        return "" + lessonPath.hashCode();
    }

    //region Download resources
    public void downloadImage() throws Exception {
        ResourceHelper.downloadResource(imageUrl);
    }
    //endregion

    public PartSumary() {
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.practiceCount);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.lessonPath);
        dest.writeInt(this.childId);
        dest.writeByte(this.showHideButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.singlePartPractice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loaded ? (byte) 1 : (byte) 0);
    }

    protected PartSumary(Parcel in) {
        this.title = in.readString();
        this.practiceCount = in.readInt();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.lessonPath = in.readString();
        this.childId = in.readInt();
        this.showHideButton = in.readByte() != 0;
        this.singlePartPractice = in.readByte() != 0;
        this.loaded = in.readByte() != 0;
    }

    public static final Creator<PartSumary> CREATOR = new Creator<PartSumary>() {
        @Override
        public PartSumary createFromParcel(Parcel source) {
            return new PartSumary(source);
        }

        @Override
        public PartSumary[] newArray(int size) {
            return new PartSumary[size];
        }
    };
    //endregion
}
