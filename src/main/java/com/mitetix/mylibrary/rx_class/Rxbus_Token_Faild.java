/*
 * Immutable event with a status code and a message, both fixed at construction.
 */
package com.mitetix.mylibrary.rx_class;

/**
 * 凭证失效事件：服务器报告token无效时经总线发出
 */
public class Rxbus_Token_Faild {
    private final int state;
    private final String message;

    public Rxbus_Token_Faild(int state, String message) {
        this.state = state;
        this.message = message;
    }
}
