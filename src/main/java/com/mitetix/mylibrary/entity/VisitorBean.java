/*
 * Keeps a visitor's user id and avatar string and sends both through a Parcel, user_id first and
 * avatar second, read back in that same order.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorBean implements Parcelable {

    private String user_id;
    private String avatar;

    public VisitorBean() {
    }

    /**
     * Both values are plain strings, so swapping these two reads would put the avatar into user_id
     * without any error.
     */
    protected VisitorBean(Parcel in) {
        user_id = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.avatar);
    }


    public static final Creator<VisitorBean> CREATOR = new Creator<VisitorBean>() {
        @Override
        public VisitorBean createFromParcel(Parcel in) {
            return new VisitorBean(in);
        }

        @Override
        public VisitorBean[] newArray(int size) {
            return new VisitorBean[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Zero: none of the parcelled strings is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
