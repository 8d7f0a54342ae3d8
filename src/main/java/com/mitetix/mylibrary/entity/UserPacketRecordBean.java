package com.mitetix.mylibrary.entity;

/**
 * A red packet in a record list (published, grabbed or grabbed today): the packet id and its publisher's user id.
 */
public class UserPacketRecordBean {

    private String id;
    private String user_id;

    public UserPacketRecordBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
