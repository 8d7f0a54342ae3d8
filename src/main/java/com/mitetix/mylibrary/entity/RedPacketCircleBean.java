/*
 * Models one business card with images, contact details, link and commission, plus a selected
 * mark, and moves it between components through an Android Parcel. writeToParcel and the Parcel
 * constructor walk the same ten fields in the same order, since a Parcel keeps only position; the
 * image list goes as a string list and the boolean as one byte. CREATOR is the entry the platform
 * uses to rebuild the card.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable business card of the city circle; selected is a client-side check mark.
 */
public class RedPacketCircleBean implements Parcelable {

    private String id;
    private String user_id;
    private String title;
    private List<String> images;
    private String address;
    private String mobile;
    private String url;
    private String linkName;
    private String commission;
    /**
     * The only non-string field: it starts false and is carried through the Parcel, so a card
     * passed to another screen keeps its check mark.
     */
    private boolean selected;

    public RedPacketCircleBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected RedPacketCircleBean(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        title = in.readString();
        // Pairs with writeStringList on the write side; a null list written there comes back as
        // null, not as an empty list.
        images = in.createStringArrayList();
        address = in.readString();
        mobile = in.readString();
        url = in.readString();
        linkName = in.readString();
        commission = in.readString();
        // Any non-zero byte reads as true, so the 1 written for a selected card gives true and 0
        // gives false.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(title);
        dest.writeStringList(images);
        dest.writeString(address);
        dest.writeString(mobile);
        dest.writeString(url);
        dest.writeString(linkName);
        dest.writeString(commission);
        // This byte stays last to match the read order; a field inserted before it on one side
        // only would make the reader take part of that field as the flag.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketCircleBean> CREATOR = new Creator<RedPacketCircleBean>() {
        @Override
        public RedPacketCircleBean createFromParcel(Parcel in) {
            return new RedPacketCircleBean(in);
        }

        @Override
        public RedPacketCircleBean[] newArray(int size) {
            return new RedPacketCircleBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
