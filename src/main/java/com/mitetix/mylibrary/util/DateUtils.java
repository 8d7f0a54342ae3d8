/*
 * Builds two parallel 30-entry lists that start from today, one of weekday names and one of MM-dd
 * dates. Each list steps its own Calendar forward one day at a time, so month and year ends roll
 * over.
 */
package com.mitetix.mylibrary.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期列表，供时间选择弹窗使用
 */
public class DateUtils {

    private static final int DAYS = 30;
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 从今天起30天各自的星期，与get30date_noYear按下标一一对应
     */
    public static List<String> getMonth() {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
            // WEEK_NAMES, which starts at 周日.
            list.add(WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * 从今天起30天的日期，不带年份，如"03-08"
     */
    public static List<String> get30date_noYear() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            list.add(format.format(calendar.getTime()));
            // Adding to DAY_OF_MONTH carries into the next month, so 01-31 is followed by 02-01.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
