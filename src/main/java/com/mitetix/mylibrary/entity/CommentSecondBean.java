package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Client-side copy of a CommentBean for the comment sheet; mBean holds its replies.
 */
public class CommentSecondBean extends CommentThirdBean {

    private String user_id;
    private List<CommentThirdBean> mBean;

    public CommentSecondBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<CommentThirdBean> getmBean() {
        return mBean;
    }

    public void setmBean(List<CommentThirdBean> mBean) {
        this.mBean = mBean;
    }
}
