/*
 * Keeps a message title and body as two strings; the no-arg constructor leaves both null.
 */
package com.mitetix.mylibrary.entity;

/**
 * Message row with a title and a content.
 */
public class MessageBean {

    private String msgTitle;
    private String msgContent;

    public MessageBean() {
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
