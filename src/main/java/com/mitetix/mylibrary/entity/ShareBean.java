/*
 * Bundles the three strings of a share, url, title and content, each null until its setter runs;
 * no value is checked or encoded here.
 */
package com.mitetix.mylibrary.entity;

/**
 * Share payload: web page URL, title and description.
 */
public class ShareBean {

    private String url;
    private String title;
    private String content;

    public ShareBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
