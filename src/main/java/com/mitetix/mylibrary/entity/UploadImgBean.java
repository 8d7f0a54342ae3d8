/*
 * Wraps one url string so it can be sent through a Parcel; writeToParcel writes it and the Parcel
 * constructor reads it back as the only value.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 上传文件返回的url
 */
public class UploadImgBean implements Parcelable {

    private String url;

    public UploadImgBean() {
    }

    protected UploadImgBean(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }


    /**
     * createFromParcel reads back exactly what writeToParcel wrote, here the single url; a null
     * url comes back as null.
     */
    public static final Creator<UploadImgBean> CREATOR = new Creator<UploadImgBean>() {
        @Override
        public UploadImgBean createFromParcel(Parcel in) {
            return new UploadImgBean(in);
        }

        @Override
        public UploadImgBean[] newArray(int size) {
            return new UploadImgBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
