package com.mitetix.mylibrary.entity;

/**
 * System notice row; unReadCount is a number as text.
 */
public class SystemMessageBean {

    private String title;
    private String content;
    private String time;
    private String unReadCount;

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
}
