package com.mitetix.mylibrary.entity;

/**
 * Row of a business card's share list: the sharer, valid views (count) and amount per view
 * (number).
 */
public class BusinessDetailListBean {

    private UserInfoBean user;
    private String count;
    private String number;

    public BusinessDetailListBean() {
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
