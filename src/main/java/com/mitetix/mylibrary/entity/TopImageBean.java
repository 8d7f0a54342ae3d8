package com.mitetix.mylibrary.entity;

/**
 * Banner entry of the explore page; image is the picture's URL.
 */
public class TopImageBean {

    private String image;

    public TopImageBean() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
