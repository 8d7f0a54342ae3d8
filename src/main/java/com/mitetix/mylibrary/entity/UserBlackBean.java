/*
 * Pairs a record id and a blocked-user id with a nested UserInfoBean and flattens all three into a
 * Parcel. writeToParcel writes id, user, then block_user_id, and the Parcel constructor reads them
 * in that order, so adding a field means changing both at the same position.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBlackBean implements Parcelable {

    private String id;
    private UserInfoBean user;
    private String block_user_id;

    public UserBlackBean() {
    }

    protected UserBlackBean(Parcel in) {
        this.id = in.readString();
        // The nested bean is read with UserInfoBean's class loader so the class name stored by
        // writeParcelable can be resolved; a null user comes back as null.
        this.user = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.block_user_id = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getBlock_user_id() {
        return block_user_id;
    }

    public void setBlock_user_id(String block_user_id) {
        this.block_user_id = block_user_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Passing flags on makes the nested bean write with the same flags as its owner.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.block_user_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBlackBean> CREATOR = new Creator<UserBlackBean>() {
        @Override
        public UserBlackBean createFromParcel(Parcel source) {
            return new UserBlackBean(source);
        }

        @Override
        public UserBlackBean[] newArray(int size) {
            return new UserBlackBean[size];
        }
    };
}
