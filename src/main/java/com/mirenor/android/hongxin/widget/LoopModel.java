package com.mirenor.android.hongxin.widget;

/**
 * One page of the auto-looping banner: a caption and the drawable resource shown on the page.
 */
public class LoopModel {

    private String title;
    private int resId;

    public LoopModel(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    /**
     * The image to load with Glide: the drawable resource id given to the constructor.
     */
    public Integer getUrl() {
        return resId;
    }
}
