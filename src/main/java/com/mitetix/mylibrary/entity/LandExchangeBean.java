/*
 * Parcelable holder for fourteen string fields. It pairs a current field with an old_ field for
 * nickname, avatar and price, and also holds lord_user_id and old_user_id, three location ids,
 * district, createtime and status. writeToParcel writes every field in declaration order, and the
 * Parcel constructor reads them back in that same order through CREATOR. Because all fields are
 * strings, a mismatched order would not fail; it would silently put values into the wrong fields.
 * Each field has a plain getter and setter.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LandExchangeBean implements Parcelable {

    private String nickname;
    private String old_nickname;
    private String avatar;
    private String old_avatar;
    private String area_id;
    private String city_id;
    private String province_id;
    /**
     * Prices are plain strings; this class does no numeric parsing or validation.
     */
    private String price;
    private String lord_user_id;
    private String old_user_id;
    private String old_price;
    private String district;
    /**
     * createtime and status are likewise kept as raw strings with no parsing.
     */
    private String createtime;
    private String status;

    /**
     * Empty constructor for code that fills the fields through setters.
     */
    public LandExchangeBean() {
    }

    /**
     * Reads fourteen strings in the order writeToParcel writes them. For example, the eighth value
     * read becomes price, matching price as the eighth value written.
     */
    protected LandExchangeBean(Parcel in) {
        nickname = in.readString();
        old_nickname = in.readString();
        avatar = in.readString();
        old_avatar = in.readString();
        area_id = in.readString();
        city_id = in.readString();
        province_id = in.readString();
        price = in.readString();
        lord_user_id = in.readString();
        old_user_id = in.readString();
        old_price = in.readString();
        district = in.readString();
        createtime = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read in the Parcel constructor at
        // the same position.
        dest.writeString(nickname);
        dest.writeString(old_nickname);
        dest.writeString(avatar);
        dest.writeString(old_avatar);
        dest.writeString(area_id);
        dest.writeString(city_id);
        dest.writeString(province_id);
        dest.writeString(price);
        dest.writeString(lord_user_id);
        dest.writeString(old_user_id);
        dest.writeString(old_price);
        dest.writeString(district);
        dest.writeString(createtime);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android's Parcelable machinery uses this static CREATOR to rebuild instances, for example
     * from an Intent extra or a Bundle.
     */
    public static final Creator<LandExchangeBean> CREATOR = new Creator<LandExchangeBean>() {
        @Override
        public LandExchangeBean createFromParcel(Parcel in) {
            return new LandExchangeBean(in);
        }

        @Override
        public LandExchangeBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when unparcelling arrays.
            return new LandExchangeBean[size];
        }
    };

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOld_nickname() {
        return old_nickname;
    }

    public void setOld_nickname(String old_nickname) {
        this.old_nickname = old_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOld_avatar() {
        return old_avatar;
    }

    public void setOld_avatar(String old_avatar) {
        this.old_avatar = old_avatar;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLord_user_id() {
        return lord_user_id;
    }

    public void setLord_user_id(String lord_user_id) {
        this.lord_user_id = lord_user_id;
    }

    public String getOld_user_id() {
        return old_user_id;
    }

    public void setOld_user_id(String old_user_id) {
        this.old_user_id = old_user_id;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
