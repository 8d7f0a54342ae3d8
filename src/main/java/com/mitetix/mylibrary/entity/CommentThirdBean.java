/*
 * Stores one comment as strings plus the author's UserInfoBean; CommentBean and CommentSecondBean
 * extend it, so each field here also exists on every top-level comment.
 */
package com.mitetix.mylibrary.entity;

/**
 * A comment or reply; replies are copied out of CommentBean.comment_list.
 */
public class CommentThirdBean {

    private String id;
    private String pid;
    private UserInfoBean user;
    private String content;
    private String createtime;
    /**
     * likes is a count held as text and is_like a flag held as text, so both need parsing before
     * use; adding a like means reading "4" as a number, adding one and storing "5" back, and
     * nothing here keeps likes and is_like in step.
     */
    private String likes;
    private String is_like;

    public CommentThirdBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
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
}
