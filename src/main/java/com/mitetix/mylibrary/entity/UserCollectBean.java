/*
 * Combines one collected item's creation date, its author as a UserInfoBean and a nested InfoBean
 * with the item's text and image list. InfoBean is static, so it needs no outer instance to exist.
 */
package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Collected (liked) item: its author and the collected content.
 */
public class UserCollectBean {

    /**
     * create_date stays text, so ordering items by date needs parsing first.
     */
    private String create_date;
    private UserInfoBean user;
    private InfoBean info;

    public UserCollectBean() {
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Text and pictures of the collected item.
     */
    public static class InfoBean {

        private String content;
        /**
         * image_list stays null until set, so reading its size needs a check.
         */
        private List<String> image_list;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImage_list() {
            return image_list;
        }

        public void setImage_list(List<String> image_list) {
            this.image_list = image_list;
        }
    }
}
