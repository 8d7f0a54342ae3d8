/*
 * Plain holder of two strings, range and receive_auth, set together by the constructor and
 * changeable through setters. It has no no-argument constructor, so both values must be given when
 * creating one.
 */
package com.mitetix.mylibrary.entity;

public class RedpackAuthBean {

    private String range;  // 使用范围,是不是直属用户
    private String receive_auth;// 抢红包权限

    public RedpackAuthBean(String range, String receive_auth) {
        this.range = range;
        this.receive_auth = receive_auth;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getReceive_auth() {
        return receive_auth;
    }

    public void setReceive_auth(String receive_auth) {
        this.receive_auth = receive_auth;
    }
}
