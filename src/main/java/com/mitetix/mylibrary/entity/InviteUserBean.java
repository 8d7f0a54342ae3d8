/*
 * Parcelable holder of seven string fields and a nested UserInfoBean. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so both lists must change together. A mismatch would shift every later
 * value into the wrong field. Getters and setters expose each field unchanged.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteUserBean implements Parcelable {

    private String be_inviter_id;
    private String be_inviter_name;
    private String createtime;
    private String id;
    private String inviter_id;
    private String inviter_name;
    /**
     * Nested user details, serialized as a Parcelable rather than as a string.
     */
    private UserInfoBean user;
    private String create_date;

    public InviteUserBean() {
    }

    protected InviteUserBean(Parcel in) {
        be_inviter_id = in.readString();
        be_inviter_name = in.readString();
        createtime = in.readString();
        id = in.readString();
        inviter_id = in.readString();
        inviter_name = in.readString();
        // Passing UserInfoBean's class loader lets the nested Parcelable be resolved when
        // unparcelling; a null user written by writeParcelable reads back as null.
        user = in.readParcelable(UserInfoBean.class.getClassLoader());
        create_date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(be_inviter_id);
        dest.writeString(be_inviter_name);
        dest.writeString(createtime);
        dest.writeString(id);
        dest.writeString(inviter_id);
        dest.writeString(inviter_name);
        // Written sixth, between inviter_name and create_date, matching the read position in the
        // Parcel constructor.
        dest.writeParcelable(user, flags);
        dest.writeString(create_date);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so there are no special contents to flag.
        return 0;
    }

    public static final Creator<InviteUserBean> CREATOR = new Creator<InviteUserBean>() {
        @Override
        public InviteUserBean createFromParcel(Parcel in) {
            return new InviteUserBean(in);
        }

        @Override
        public InviteUserBean[] newArray(int size) {
            // Array factory required by Parcelable.Creator; its entries start out null.
            return new InviteUserBean[size];
        }
    };

    public String getBe_inviter_id() {
        return be_inviter_id;
    }

    public void setBe_inviter_id(String be_inviter_id) {
        this.be_inviter_id = be_inviter_id;
    }

    public String getBe_inviter_name() {
        return be_inviter_name;
    }

    public void setBe_inviter_name(String be_inviter_name) {
        this.be_inviter_name = be_inviter_name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInviter_id() {
        return inviter_id;
    }

    public void setInviter_id(String inviter_id) {
        this.inviter_id = inviter_id;
    }

    public String getInviter_name() {
        return inviter_name;
    }

    public void setInviter_name(String inviter_name) {
        this.inviter_name = inviter_name;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
