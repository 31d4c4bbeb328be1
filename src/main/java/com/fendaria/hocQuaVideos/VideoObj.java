/*
 * Video record that Gson parses from the JSON keys id, playlistId, title, thumbnail, duration and
 * viewCount, and that is sent between components as a Parcelable. Playlist parcels its video list
 * as these objects.
 */
package com.fendaria.hocQuaVideos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoObj implements Parcelable {
    @SerializedName("id")
    public String videoId;
    @SerializedName("playlistId")
    public String playlistId;

    @SerializedName("title")
    public String title;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("duration")
    public long duration;

    @SerializedName("viewCount")
    public int viewCount;

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: title, thumbnail, videoId,
        // playlistId, viewCount, duration. If they differ, every later value shifts.
        dest.writeString(this.title);
        dest.writeString(this.thumbnail);
        dest.writeString(this.videoId);
        dest.writeString(this.playlistId);
        // viewCount is written before duration even though it is declared after it; only the
        // pairing with the constructor matters.
        dest.writeInt(this.viewCount);
        dest.writeLong(this.duration);
    }

    public VideoObj() {
    }

    protected VideoObj(Parcel in) {
        this.title = in.readString();
        this.thumbnail = in.readString();
        this.videoId = in.readString();
        this.playlistId = in.readString();
        this.viewCount = in.readInt();
        this.duration = in.readLong();
    }

    /**
     * Parcel uses CREATOR to rebuild instances, including those inside Playlist's video list.
     */
    public static final Parcelable.Creator<VideoObj> CREATOR = new Parcelable.Creator<VideoObj>() {
        @Override
        public VideoObj createFromParcel(Parcel source) {
            return new VideoObj(source);
        }

        @Override
        public VideoObj[] newArray(int size) {
            return new VideoObj[size];
        }
    };
}
