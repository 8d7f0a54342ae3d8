/*
 * Keeps one wallet entry as three strings: amount, description and creation time.
 */
package com.mitetix.mylibrary.entity;

/**
 * Wallet transaction row.
 */
public class MyWalletDetailBean {

    /**
     * amount is text, so adding entries means parsing first; "5.00" and "-2.50" give 2.50 only as
     * numbers.
     */
    private String amount;
    private String desc;
    private String createtime;

    public MyWalletDetailBean() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
