/*
 * Adds the author's user_id and a reply list to the fields inherited from CommentThirdBean, so a
 * top-level comment carries everything a reply does.
 */
package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Top-level comment with its replies in comment_list.
 */
public class CommentBean extends CommentThirdBean {

    private String user_id;
    private List<CommentThirdBean> comment_list;

    public CommentBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the stored list itself, which stays null until set.
     */
    public List<CommentThirdBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentThirdBean> comment_list) {
        this.comment_list = comment_list;
    }
}
