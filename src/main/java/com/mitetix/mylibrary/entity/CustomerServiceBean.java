/*
 * Pairs a display label with a contact number, both given to the only constructor; with no no-arg
 * constructor, every instance starts with both values supplied.
 */
package com.mitetix.mylibrary.entity;

/**
 * Customer-service contact row: a label and the number to copy.
 */
public class CustomerServiceBean {

    private String name;
    private String number;

    public CustomerServiceBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
