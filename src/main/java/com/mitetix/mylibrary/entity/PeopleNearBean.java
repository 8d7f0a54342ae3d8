/*
 * Keeps one nearby user for a list row as seven strings, namely id, avatar, nickname, bio, VIP
 * flag, gender and distance; nothing is parsed or checked.
 */
package com.mitetix.mylibrary.entity;

/**
 * Nearby user row; distance is display text.
 */
public class PeopleNearBean {

    private String id;
    private String avatar;
    private String nickname;
    private String bio;
    /**
     * is_vip and gender are text codes, so a row deciding on them compares strings, and null means
     * the value was never set.
     */
    private String is_vip;
    private String gender;
    /**
     * Because distance is already text, sorting rows by it as strings misorders them, for example
     * "12km" before "3km".
     */
    private String distance;

    public PeopleNearBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
