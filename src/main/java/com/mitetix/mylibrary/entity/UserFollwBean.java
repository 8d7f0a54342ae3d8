/*
 * Describes one follow relation: record and user ids, a creation time string, a nested
 * UserInfoBean and a follow flag. All six fields travel through a Parcel in one fixed order,
 * shared by the Parcel constructor and writeToParcel, and the boolean is carried as a byte.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserFollwBean implements Parcelable {

    private String createtime;
    private String follow_id;
    private String id;
    private UserInfoBean user;
    private String user_id;
    private boolean is_follow;

    public UserFollwBean() {
    }

    protected UserFollwBean(Parcel in) {
        createtime = in.readString();
        follow_id = in.readString();
        id = in.readString();
        // The nested user sits between id and user_id in the stream, matching writeToParcel; its
        // class loader lets readParcelable resolve the stored class name, and a null user comes
        // back as null.
        user = in.readParcelable(UserInfoBean.class.getClassLoader());
        user_id = in.readString();
        // Any non-zero byte reads back as true, while writeToParcel only ever writes 1 or 0.
        is_follow = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createtime);
        dest.writeString(follow_id);
        dest.writeString(id);
        dest.writeParcelable(user, flags);
        dest.writeString(user_id);
        // Example: is_follow true writes byte 1, which the Parcel constructor turns back into
        // true; false writes 0.
        dest.writeByte((byte) (is_follow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserFollwBean> CREATOR = new Creator<UserFollwBean>() {
        @Override
        public UserFollwBean createFromParcel(Parcel in) {
            return new UserFollwBean(in);
        }

        @Override
        public UserFollwBean[] newArray(int size) {
            return new UserFollwBean[size];
        }
    };

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }
}
