package com.mitetix.mylibrary.entity;

/**
 * System notice row; unReadCount is a number as text. url is the page a tap opens, user_id the
 * sender whose profile a head tap opens (may be empty).
 */
public class SystemMessageBean {

    private String title;
    private String content;
    private String time;
    private String unReadCount;
    private String url;
    private String user_id;

    public SystemMessageBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
