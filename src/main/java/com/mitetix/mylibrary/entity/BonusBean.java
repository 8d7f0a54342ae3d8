/*
 * Parcelable holder for three string fields. writeToParcel writes id, red_bonus and vip_bonus in
 * that order, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. Changing one order without the other would swap field values. The no-argument constructor
 * and the setters let other code fill an instance.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BonusBean implements Parcelable {

    private String id;
    private String red_bonus;
    private String vip_bonus;

    public BonusBean() {
    }

    protected BonusBean(Parcel in) {
        id = in.readString();
        red_bonus = in.readString();
        vip_bonus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(red_bonus);
        dest.writeString(vip_bonus);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<BonusBean> CREATOR = new Creator<BonusBean>() {
        @Override
        public BonusBean createFromParcel(Parcel in) {
            return new BonusBean(in);
        }

        @Override
        public BonusBean[] newArray(int size) {
            return new BonusBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRed_bonus() {
        return red_bonus;
    }

    public void setRed_bonus(String red_bonus) {
        this.red_bonus = red_bonus;
    }

    public String getVip_bonus() {
        return vip_bonus;
    }

    public void setVip_bonus(String vip_bonus) {
        this.vip_bonus = vip_bonus;
    }

}
