/*
 * Parcelable pairing a nested UserInfoBean with a string id. writeToParcel writes the user first
 * and the id second, and the Parcel constructor reads them in that order. The user is read with
 * UserInfoBean's class loader so the nested type can be resolved, and a null user comes back as
 * null.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordListBean implements Parcelable {

    private UserInfoBean user;
    private String id;

    public RecordListBean() {
    }

    protected RecordListBean(Parcel in) {
        user = in.readParcelable(UserInfoBean.class.getClassLoader());
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        // There are no file descriptors inside, so this returns 0.
        return 0;
    }

    public static final Creator<RecordListBean> CREATOR = new Creator<RecordListBean>() {
        @Override
        public RecordListBean createFromParcel(Parcel in) {
            return new RecordListBean(in);
        }

        @Override
        public RecordListBean[] newArray(int size) {
            return new RecordListBean[size];
        }
    };

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
