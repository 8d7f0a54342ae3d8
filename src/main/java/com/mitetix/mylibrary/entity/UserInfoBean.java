/*
 * Models a user's profile, login token, messaging ids, counters and visitor list, and moves it
 * between components through an Android Parcel. The Parcel constructor and writeToParcel handle
 * all 26 fields in one fixed order: 24 strings, then the follow flag as a byte, then the visitor
 * list as typed Parcelables. Because a Parcel keeps only positions, any field added or moved has
 * to change both methods the same way. CREATOR lets the platform rebuild the object and arrays of
 * it.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable user profile: the cached login answer ("user_info") and the user object of server
 * replies.
 */
public class UserInfoBean implements Parcelable {

    /**
     * token and im_token are written into every Parcel this bean goes into, so both travel
     * wherever the profile is passed.
     */
    private String token;
    /**
     * uid, id and user_id are three separate fields; the class never fills one from another, so a
     * reply that sets only one leaves the other two null.
     */
    private String uid;
    private String id;
    private String user_id;
    private String username;
    private String nickname;
    private String avatar;
    private String bio;
    private String gender;
    private String birthday;
    private String city;
    private String mobile;
    private String referrer_mobile;
    private String qrcode;
    /**
     * is_vip and is_partner are text flags and vip_exptime a time as text; none is parsed here.
     */
    private String is_vip;
    private String vip_exptime;
    private String businessId;
    private String is_partner;
    private String im_accid;
    private String im_token;
    private String service_im_accid;
    /**
     * The three totals are counts as text; adding a follower means parsing, so fans_total "41"
     * becomes 42 and is stored back as "42".
     */
    private String visitor_total;
    private String follow_total;
    private String fans_total;
    /**
     * The only primitive field: it is false after the no-arg constructor, never null, unlike every
     * string here.
     */
    private boolean is_follow;
    /**
     * VisitorBean has to be Parcelable, since the list is written with writeTypedList and read
     * back through VisitorBean.CREATOR.
     */
    private List<VisitorBean> visitor_list;

    public UserInfoBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserInfoBean(Parcel in) {
        token = in.readString();
        uid = in.readString();
        id = in.readString();
        user_id = in.readString();
        username = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        bio = in.readString();
        gender = in.readString();
        birthday = in.readString();
        city = in.readString();
        mobile = in.readString();
        referrer_mobile = in.readString();
        qrcode = in.readString();
        is_vip = in.readString();
        vip_exptime = in.readString();
        businessId = in.readString();
        is_partner = in.readString();
        im_accid = in.readString();
        im_token = in.readString();
        service_im_accid = in.readString();
        visitor_total = in.readString();
        follow_total = in.readString();
        fans_total = in.readString();
        // Any non-zero byte reads as true; the writer emits only 1 or 0.
        is_follow = in.readByte() != 0;
        // Builds each element through VisitorBean.CREATOR and returns null when a null list was
        // written, so visitor_list can be null after unmarshalling.
        visitor_list = in.createTypedArrayList(VisitorBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes below match the constructor field for field; swapping only the token and uid
        // writes would hand the receiver the uid as its token.
        dest.writeString(token);
        dest.writeString(uid);
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(bio);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(city);
        dest.writeString(mobile);
        dest.writeString(referrer_mobile);
        dest.writeString(qrcode);
        dest.writeString(is_vip);
        dest.writeString(vip_exptime);
        dest.writeString(businessId);
        dest.writeString(is_partner);
        dest.writeString(im_accid);
        dest.writeString(im_token);
        dest.writeString(service_im_accid);
        dest.writeString(visitor_total);
        dest.writeString(follow_total);
        dest.writeString(fans_total);
        dest.writeByte((byte) (is_follow ? 1 : 0));
        // Each visitor is written through its own writeToParcel, so a change in VisitorBean's
        // layout changes this Parcel too; it stays last to match the read.
        dest.writeTypedList(visitor_list);
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * The platform looks up this public static field by its exact name, so renaming it breaks
     * unmarshalling.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReferrer_mobile() {
        return referrer_mobile;
    }

    public void setReferrer_mobile(String referrer_mobile) {
        this.referrer_mobile = referrer_mobile;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_exptime() {
        return vip_exptime;
    }

    public void setVip_exptime(String vip_exptime) {
        this.vip_exptime = vip_exptime;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getIs_partner() {
        return is_partner;
    }

    public void setIs_partner(String is_partner) {
        this.is_partner = is_partner;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getService_im_accid() {
        return service_im_accid;
    }

    public void setService_im_accid(String service_im_accid) {
        this.service_im_accid = service_im_accid;
    }

    public String getVisitor_total() {
        return visitor_total;
    }

    public void setVisitor_total(String visitor_total) {
        this.visitor_total = visitor_total;
    }

    public String getFollow_total() {
        return follow_total;
    }

    public void setFollow_total(String follow_total) {
        this.follow_total = follow_total;
    }

    public String getFans_total() {
        return fans_total;
    }

    public void setFans_total(String fans_total) {
        this.fans_total = fans_total;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Returns the stored list itself, so adding a visitor through it also changes what the next
     * writeToParcel emits.
     */
    public List<VisitorBean> getVisitor_list() {
        return visitor_list;
    }

    public void setVisitor_list(List<VisitorBean> visitor_list) {
        this.visitor_list = visitor_list;
    }
}
