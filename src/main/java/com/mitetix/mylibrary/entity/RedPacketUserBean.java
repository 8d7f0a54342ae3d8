/*
 * Describes one user for a map marker and card, with a nested DynamicBean naming the red packet
 * tied to that user by its id.
 */
package com.mitetix.mylibrary.entity;

/**
 * User shown as a map marker and card; location is "longitude,latitude".
 */
public class RedPacketUserBean {

    private String id;
    private String nickname;
    private String avatar;
    /**
     * Longitude comes first, so building a latitude-first point means swapping the two halves
     * after splitting on the comma.
     */
    private String location;
    /**
     * dynamic stays null until set, so getDynamic().getId() needs a null check first.
     */
    private DynamicBean dynamic;

    public RedPacketUserBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * The user's red packet opened from the card.
     */
    public static class DynamicBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
