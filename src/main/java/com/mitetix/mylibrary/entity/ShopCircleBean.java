/*
 * Wraps one list of icon strings; getIconList returns the stored list itself, null until set.
 */
package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Shop-circle item with its icon URLs.
 */
public class ShopCircleBean {

    private List<String> iconList;

    public ShopCircleBean() {
    }

    public List<String> getIconList() {
        return iconList;
    }

    public void setIconList(List<String> iconList) {
        this.iconList = iconList;
    }
}
