/*
 * Plain data holder for one post: private fields, a no-argument constructor and a getter and
 * setter for each field, with no checks or other logic.
 */
package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Post in a user's published list; createtime is unix seconds.
 */
public class UserPersonDetailBean {

    private int id;
    private String content;
    /**
     * Kept as text; CommonUtil.times turns a seconds string of this form into a date label.
     */
    private String createtime;
    /**
     * Null until set; the getter returns this same list object, not a copy.
     */
    private List<String> images;
    /**
     * Counts are stored as strings, so callers must parse them before doing any arithmetic.
     */
    private String likes;
    private String comments;
    private String read_volume;

    public UserPersonDetailBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getRead_volume() {
        return read_volume;
    }

    public void setRead_volume(String read_volume) {
        this.read_volume = read_volume;
    }
}
