/*
 * Holds a text content and a list of image strings, and parcels them as one string followed by a
 * string list, which are read back in that order.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserCollectInfoBean implements Parcelable {

    private String content;
    private List<String> image_list;

    public UserCollectInfoBean() {
    }

    protected UserCollectInfoBean(Parcel in) {
        content = in.readString();
        // createStringArrayList yields a new ArrayList rather than the List instance that was
        // originally set, or null when a null list was written.
        image_list = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeStringList(image_list);
    }


    public static final Creator<UserCollectInfoBean> CREATOR = new Creator<UserCollectInfoBean>() {
        @Override
        public UserCollectInfoBean createFromParcel(Parcel in) {
            return new UserCollectInfoBean(in);
        }

        @Override
        public UserCollectInfoBean[] newArray(int size) {
            return new UserCollectInfoBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * bean.
     */
    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
