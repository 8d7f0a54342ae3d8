package com.mitetix.mylibrary.entity;

/**
 * Upload answer; data.url is the uploaded file's URL.
 */
public class httpResultCommonBean {

    private DataBean data;

    public httpResultCommonBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Data part of the upload answer.
     */
    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
