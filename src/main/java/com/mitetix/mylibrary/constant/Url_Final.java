/*
 * Holds public string constants and two nested interfaces that declare no members, grouping them
 * under the class name.
 */
package com.mitetix.mylibrary.constant;

public class Url_Final {


    public final static String BASE_URL = "";
    public final static String COMANY_MITETIX = "";// 公司名称

    public final static String domain = "";
    public final static String pull_crash = "upload_crash";

    public interface users {

    }

    public interface order {
    }


}
