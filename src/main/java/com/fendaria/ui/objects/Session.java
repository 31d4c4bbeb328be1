/*
 * Describes one session inside a unit, identified by unit and session index, with a display name
 * and a progress key. The four-argument constructor reads the best score for that key from
 * LearnProgressUtils into count once. count is therefore a snapshot that does not follow later
 * score changes. The object travels between screens as a Parcel.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.utils.LearnProgressUtils;

import generalUtils.model.ListItemBase;

/**
 * Class thể hiện session
 */
public class Session extends ListItemBase implements Parcelable {
    public String name;

    public int unitIndex;

    public String key;

    public int sessionIndex;

    public int count;

    /**
     * Leaves name, key and count at their defaults.
     */
    public Session(int unitIndex, int sessionIndex) {
        this.unitIndex = unitIndex;
        this.sessionIndex = sessionIndex;
    }

    public Session(int unitIndex, String name, int sessionIndex, String key) {
        this(unitIndex, sessionIndex);

        this.name = name;
        this.count = LearnProgressUtils.getBestScore(key);
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public Session() {
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.unitIndex);
        dest.writeString(this.key);
        dest.writeInt(this.sessionIndex);
        dest.writeInt(this.count);
    }

    protected Session(Parcel in) {
        this.name = in.readString();
        this.unitIndex = in.readInt();
        this.key = in.readString();
        this.sessionIndex = in.readInt();
        this.count = in.readInt();
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
    //endregion
}
