package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Top-level comment with its replies in comment_list.
 */
public class CommentBean {

    private String id;
    private String pid;
    private String user_id;
    private UserInfoBean user;
    private String content;
    private String createtime;
    private String likes;
    private String is_like;
    private List<CommentThirdBean> comment_list;

    public CommentBean() {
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public List<CommentThirdBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentThirdBean> comment_list) {
        this.comment_list = comment_list;
    }
}
