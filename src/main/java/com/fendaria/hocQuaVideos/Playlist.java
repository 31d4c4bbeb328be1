/*
 * Playlist record that Gson parses from the JSON keys id, title, thumbnail, itemCount, isRecomment
 * and videoObjs, and that is passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same field order: title, thumbnail, playlistId, itemCount,
 * recommended, videos. If the orders differ, every later field reads the wrong data.
 */
package com.fendaria.hocQuaVideos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Playlist implements Parcelable{
    @SerializedName("id")
    public String playlistId;
    @SerializedName("title")
    public String title;
    @SerializedName("thumbnail")
    public String thumbnail;

    /**
     * Taken from the data as it is; it is not computed from videos.size().
     */
    @SerializedName("itemCount")
    public int itemCount;
    @SerializedName("isRecomment")
    public boolean recommended;
    @SerializedName("videoObjs")
    public ArrayList<VideoObj> videos;

    @Override
    public String toString(){
        // For example, a playlist titled Grammar with itemCount 12 prints as "Grammar - 12".
        return title +" - "+itemCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.thumbnail);
        dest.writeString(this.playlistId);
        dest.writeInt(this.itemCount);
        // The boolean is stored as one byte, 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.recommended ? (byte) 1 : (byte) 0);
        // Each VideoObj is written as a Parcelable, so the reading side needs VideoObj's class
        // loader to rebuild them.
        dest.writeList(this.videos);
    }

    public Playlist() {
    }

    protected Playlist(Parcel in) {
        this.title = in.readString();
        this.thumbnail = in.readString();
        this.playlistId = in.readString();
        this.itemCount = in.readInt();
        this.recommended = in.readByte() != 0;
        // A fresh list is created first, and readList fills it in place.
        this.videos = new ArrayList<VideoObj>();
        in.readList(this.videos, VideoObj.class.getClassLoader());
    }

    public static final Parcelable.Creator<Playlist> CREATOR = new Parcelable.Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel source) {
            return new Playlist(source);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
