package com.mirenor.android.hongxin.widget;

/**
 * One page of the auto-looping banner: a caption and the image shown on the page, either a
 * drawable resource or a picture URL.
 */
public class LoopModel {

    private String title;
    private Object url;

    public LoopModel(String title, int resId) {
        this.title = title;
        this.url = resId;
    }

    public LoopModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * The image to load with Glide: the drawable resource id or the URL given to the constructor.
     */
    public Object getUrl() {
        return url;
    }
}
