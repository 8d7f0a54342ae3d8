/*
 * Carries one post's details: author identity, text, image strings, like and follow state, and the
 * visitors shown with it. Scalar values are strings and the two lists are stored as given, so the
 * getters return the same list objects a setter received.
 */
package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Detail of a user's post. is_like and is_follow are "1" or "0".
 */
public class DynamicDetailBean {

    private String id;
    private String user_id;
    private String username;
    private String avatar;
    private String im_accid;
    private String content;
    private List<String> images;
    /**
     * Nothing ties likes to is_like, so a caller that flips is_like from "0" to "1" has to change
     * likes itself, for example from "4" to "5".
     */
    private String likes;
    private String is_like;
    private String is_follow;
    /**
     * Each visitor is a full UserInfoBean; the list is null until set.
     */
    private List<UserInfoBean> visitor_list;

    public DynamicDetailBean() {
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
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

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public List<UserInfoBean> getVisitor_list() {
        return visitor_list;
    }

    public void setVisitor_list(List<UserInfoBean> visitor_list) {
        this.visitor_list = visitor_list;
    }
}
