/*
 * Keeps one area entry as three strings, its id, name and area_lot, with plain getters and setters
 * and no checks on any value.
 */
package com.mitetix.mylibrary.entity;

/**
 * City-partner area entry.
 */
public class PartnerCityBean {

    private String area_id;
    private String area_name;
    private String area_lot;

    public PartnerCityBean() {
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_lot() {
        return area_lot;
    }

    public void setArea_lot(String area_lot) {
        this.area_lot = area_lot;
    }
}
