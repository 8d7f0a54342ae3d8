/*
 * Carries an unread-message summary of four strings and lets Android pass it between components
 * through a Parcel, rebuilt by CREATOR. The Parcel constructor and writeToParcel must keep the
 * same field order, because a Parcel stores values by position, not by name.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UnreadMessageBean implements Parcelable {

    private String new_message;
    private String time_ago;
    private String new_comment;
    private String unread_count;

    public UnreadMessageBean() {
    }

    /**
     * Reads five strings in exactly the sequence writeToParcel writes them; time_ago appears in
     * two positions, and the field keeps the value from the later read.
     */
    protected UnreadMessageBean(Parcel in) {
        new_message = in.readString();
        time_ago = in.readString();
        new_comment = in.readString();
        unread_count = in.readString();
        time_ago = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.new_message);
        dest.writeString(this.time_ago);
        dest.writeString(this.new_comment);
        dest.writeString(this.unread_count);
        dest.writeString(this.time_ago);
    }


    /**
     * The platform uses this to rebuild instances: createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<UnreadMessageBean> CREATOR = new Creator<UnreadMessageBean>() {
        @Override
        public UnreadMessageBean createFromParcel(Parcel in) {
            return new UnreadMessageBean(in);
        }

        @Override
        public UnreadMessageBean[] newArray(int size) {
            return new UnreadMessageBean[size];
        }
    };

    public String getNew_message() {
        return new_message;
    }

    public void setNew_message(String new_message) {
        this.new_message = new_message;
    }

    public String getTime_ago() {
        return time_ago;
    }

    public void setTime_ago(String time_ago) {
        this.time_ago = time_ago;
    }

    public String getNew_comment() {
        return new_comment;
    }

    public void setNew_comment(String new_comment) {
        this.new_comment = new_comment;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(String unread_count) {
        this.unread_count = unread_count;
    }

    /**
     * Zero means nothing among the parcelled strings is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
