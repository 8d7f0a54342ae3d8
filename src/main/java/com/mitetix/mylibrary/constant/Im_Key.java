/*
 * Interface holding only string constants, so callers refer to these keys by name rather than
 * repeating the literals.
 */
package com.mitetix.mylibrary.constant;

public interface Im_Key {
    String KEY_IM_USER_PWD = "fw";
    String KEY_USER_ID = "gevw";
    String KEY_SEARCH_CUSTOMER = "CVFDNSUO3";
    String KEY_SEARCH_SUBSCRIBE = "nfdso4xcv";
    String KEY_USER_PHONE = "fxsdfde";
    String KEY_USER_TOKEN = "dasdfea";
    String KEY_USER_IS_AUTO_USERNAME = "cd3";
}
