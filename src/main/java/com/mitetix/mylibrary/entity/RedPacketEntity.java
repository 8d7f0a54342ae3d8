/*
 * Describes one red packet for a map marker as eight strings. The three-argument constructor fills
 * only nickname, avatar and content, so id, user_id, location, range and receive_auth stay null
 * until their setters run.
 */
package com.mitetix.mylibrary.entity;

/**
 * Red packet shown as a map marker; location is "longitude,latitude".
 */
public class RedPacketEntity {

    private String id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * Getting coordinates means splitting on the comma and parsing each half, for example
     * "116.40,39.90" gives longitude 116.40 and latitude 39.90; a null or comma-less value yields
     * none.
     */
    private String location;
    /**
     * range and receive_auth are kept as raw text and not interpreted here.
     */
    private String range;
    private String receive_auth;

    public RedPacketEntity() {
    }

    public RedPacketEntity(String nickname, String avatar, String content) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getReceive_auth() {
        return receive_auth;
    }

    public void setReceive_auth(String receive_auth) {
        this.receive_auth = receive_auth;
    }
}
