/*
 * Describes one area's land and its current holder as eight strings: area key, holder id, name and
 * avatar, district, picture, price and status.
 */
package com.mitetix.mylibrary.entity;

/**
 * Land (manor) of an area and its lord; status "1" means for sale.
 */
public class ManorBean {

    private String area_id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String district;
    private String image;
    /**
     * price is text, so comparing prices needs parsing; compared as strings, "12.50" would sort
     * before "9.00" because "1" sorts before "9".
     */
    private String price;
    private String status;

    public ManorBean() {
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
