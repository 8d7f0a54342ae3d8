/*
 * Models one red packet's content, author, like state, images and link, plus a nested
 * UserInfoBean; all values are strings except the image list and the user.
 */
package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Red packet detail (also a grab-record row); is_like is "1" or "0".
 */
public class RedPacketDetailBean {

    private String id;
    /**
     * user_id and nickname sit beside the nested user, so the same person can appear in both
     * places; this class does not keep them in agreement.
     */
    private String user_id;
    private String nickname;
    private String content;
    /**
     * likes is a count as text and separate from is_like, so toggling a like needs both changed,
     * for example is_like "0" to "1" and likes "7" to "8".
     */
    private String likes;
    private String is_like;
    private List<String> image_list;
    /**
     * link_name and link_url are kept as a pair of strings; either is null when unset.
     */
    private String link_name;
    private String link_url;
    private UserInfoBean user;

    public RedPacketDetailBean() {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
