/*
 * Declares three private string fields and no methods.
 */
package com.mitetix.mylibrary.entity;

public class RedPacketRobDetailBean {

    private String id;
    private String createtime;
    private String create_date;


}
