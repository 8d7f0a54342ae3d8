/*
 * Plain holder for one purchase option, with a getter and setter for each field and no logic.
 */
package com.mitetix.mylibrary.entity;

/**
 * VIP purchase option; select is the client-side choice.
 */
public class UserVipBuyBean {

    private String id;
    private String content;
    /**
     * Price is text, so it must be parsed before it is used in any sum.
     */
    private String price;
    /**
     * Starts as false until setSelect is called.
     */
    private boolean select;

    public UserVipBuyBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
