/*
 * Keeps one comment notice as five strings, each with a getter and setter; nothing is checked or
 * converted, so every field is null until set.
 */
package com.mitetix.mylibrary.entity;

/**
 * Comment notification: who commented on which red packet.
 */
public class CommentMessageBean {

    private String red_id;
    private String username;
    private String avatar;
    private String comment_content;
    /**
     * time stays raw text, so any ordering by date or reformatting has to parse it first.
     */
    private String time;

    public CommentMessageBean() {
    }

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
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

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
