/*
 * Describes one feed item as id, author id, creation date, text and one image string, plus the
 * author's profile as a nested UserInfoBean.
 */
package com.mitetix.mylibrary.entity;

/**
 * Feed item of the hot and followed lists; images is a single picture URL.
 */
public class UserHotBean {

    private String id;
    /**
     * user_id sits beside user, so the author id can appear twice; nothing here keeps the two
     * equal.
     */
    private String user_id;
    private String create_date;
    private String content;
    /**
     * A single String, unlike the List images of DynamicDetailBean, so the two cannot go to the
     * same list-based code unchanged.
     */
    private String images;
    private UserInfoBean user;

    public UserHotBean() {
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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
