package com.mitetix.mylibrary.entity;

/**
 * Banner entry; image is an int, the type LoopModel takes.
 */
public class TopImageBean {

    private int image;

    public TopImageBean() {
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
