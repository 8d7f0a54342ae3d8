/*
 * Converts between Date objects, formatted date strings and millisecond timestamps, and also
 * formats play durations and compares two time strings. Most methods take their pattern from
 * getDatetimeType, which maps the int constants to SimpleDateFormat patterns; timestamp and
 * getTimeCompareSize use their own literal patterns. The string methods chain: dateStrToDate
 * parses only the yyyy-MM-dd HH:mm:ss form and dateToDateStr reformats, so dateStrToDateStr and
 * timeStampToDateStr are built from these two. Each method creates its own formatter in the
 * default time zone, so no state is kept between calls.
 */
package com.mitetix.mylibrary.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式工具类
 */
public class DatetimeUtil {

    /*
    * 秒级时间戳转 年、月、日、时、分、秒 数组
    */
    public static String[] timestamp(String time){
        // The input is in seconds and is multiplied by 1000 before formatting; the unit characters
        // in this pattern act as the delimiters for the split below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        @SuppressWarnings("unused")
        long lcc_time = Long.valueOf(time);
        // Parsing as int means input above Integer.MAX_VALUE throws NumberFormatException, while
        // the cast to long before multiplying keeps the millisecond product from overflowing.
        int lcc_time_int = Integer.parseInt(time);
        String timeStr = sdf.format(new Date((long)lcc_time_int*1000));
        // Splitting on any of the six unit characters yields six fields, year first; the trailing
        // 秒 leaves no empty last element because split drops trailing empty strings.
        String[] timeArray = timeStr.split("[年月日时分秒]");
        return timeArray;
    }


    /**
     * 日期类型
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DatetimeType {
    }

    /**
     * 年月日时分秒
     */
    public static final int YEAR = 0;
    /**
     * Type codes for getDatetimeType; any value outside 0 to 9 selects the default full date-time
     * pattern.
     */
    public static final int YEAR_MONTH = 1;
    public static final int YEAR_MONTH_DAY = 2;
    public static final int HOUR = 3;
    public static final int HOUR_MINUTE = 4;
    public static final int HOUR_MINUTE_SECOND = 5;
    public static final int YEAR_MONTH_DAY_HOUR_MINUTE_SECOND = 6;
    public static final int YEAR_MONTH_DAY_HOUR_MINUTE = 7;
    public static final int YEAR_MONTH_DAY_HOUR_MINUTE_WEEK = 8;
    public static final int YEAR_MONTH_DAY_WEEK = 9;

    /**
     * Date 转 String
     *
     * @param date         待转换的日期
     * @param datetimeType 日期类型：年、年月、年月日、时、时分、时分秒、年月日时分秒
     * @return String
     */
    public static String dateToDateStr(Date date, @DatetimeType int datetimeType) {

        // A null date yields null rather than an exception, which lets dateStrToDateStr pass empty
        // input straight through.
        if(date != null) {

           String dateTimeType = getDatetimeType(datetimeType);

            // A new SimpleDateFormat is built per call because that class holds mutable parsing
            // state and no instance is shared.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateTimeType);
            return simpleDateFormat.format(date);

        } else {
            return null;
        }

    }

    /**
     * String 转 Date
     *
     * @param dateStr 待转换的日期字符串，格式必须为：yyyy-MM-dd HH:mm:ss，否则会发生异常
     * @return Date，日期字符串为空时返回 null
     * @throws Exception 如果日期字符串格式错误，抛异常
     */
    public static Date dateStrToDate(String dateStr) throws Exception {

        // Null and empty text both return null; any other malformed text throws ParseException
        // from the parse below.
        if (dateStr==null || dateStr.equals("")) {
            return null;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getDatetimeType(YEAR_MONTH_DAY_HOUR_MINUTE_SECOND));
            // Parsing uses the default time zone, and text with extra characters after the seconds
            // still parses because parse(String) need not consume the whole input.
            return simpleDateFormat.parse(dateStr);
        }
    }

    /**
     * 时间戳转 date
     *
     * @param timestamp 时间戳
     * @return date
     * @throws Exception
     */
    public static Date timeStampToDate(long timestamp) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getDatetimeType(YEAR_MONTH_DAY_HOUR_MINUTE_SECOND));
        // Formatting drops the millisecond part, so the round trip truncates to whole seconds: a
        // timestamp of 1500 yields a Date at 1000.
        String dateStr = simpleDateFormat.format(timestamp);
        return simpleDateFormat.parse(dateStr);
    }

    /**
     * 时间戳转 dateStr
     *
     * @param timestamp    时间戳
     * @param datetimeType 输出格式类型
     * @return dateStr
     * @throws Exception
     */
    public static String timeStampToDateStr(long timestamp, @DatetimeType int datetimeType) throws Exception {
        // The truncation to seconds in timeStampToDate does not show here because no pattern from
        // getDatetimeType prints milliseconds.
        return dateToDateStr(timeStampToDate(timestamp), datetimeType);
    }

    /**
     * Date 转 时间戳
     *
     * @param date 待转换的日期
     * @return 时间戳
     */
    public static long dateToTimeStamp(Date date) {

        if (date == null) {

            // A result of 0 for null cannot be told apart from a Date at the epoch.
            return 0L;

        } else {
            return date.getTime();
        }
    }

    /**
     * dateStr 转 时间戳
     *
     * @param dateStr 待转换日期字符串
     * @return 时间戳
     * @throws Exception
     */
    public static long dateStrToTimeStamp(String dateStr) throws Exception {

        // Empty input gives the same 0 that dateToTimeStamp returns for null; malformed text
        // propagates ParseException from dateStrToDate.
        if (dateStr==null || dateStr.equals("")){
            return 0L;
        } else {
            return dateStrToDate(dateStr).getTime();
        }

    }



    /**
     * dateStr 转 指定格式的 dateStr
     *
     * @param timestamp    待转换日期字符串，格式为：yyyy-MM-dd HH:mm:ss
     * @param datetimeType 输出格式类型
     * @return dateStr
     * @throws Exception
     */
    public static String dateStrToDateStr(String timestamp, @DatetimeType int datetimeType) throws Exception {
        // Null or empty input becomes null in dateStrToDate and comes back unchanged as null from
        // dateToDateStr.
        return dateToDateStr(dateStrToDate(timestamp), datetimeType);
    }

    /**
     * 转换播放时间（毫秒转 时:分:秒）
     */
    public static String calculatTime(int time) {
        int ms = time;
        int finalHour = 0, finalMinute = 0, finalSecond = 0;

        // 计算小时
        finalHour = ms / 1000 / 60 / 60;
        // Worked example for 3725000 ms: hour 3725000 / 3600000 = 1, minute (3725000 - 3600000) /
        // 60000 = 2, second 5000 / 1000 = 5, giving "01:02:05".
        finalMinute = (ms - finalHour * 60 * 60 * 1000) / 1000 / 60;
        finalSecond = (ms - finalHour * 60 * 60 * 1000 - finalMinute * 60
                * 1000) / 1000;

        // 处理秒
        if (finalSecond >= 60) {
            finalSecond = finalSecond % 60;
            finalMinute = finalMinute + finalSecond / 60;
        }
        // 处理分
        if (finalMinute >= 60) {
            finalMinute = finalMinute % 60;
            finalHour = finalHour + finalMinute / 60;
        }

        // Only values below 10 get a leading zero, so 100 hours prints as "100" and the hour field
        // grows past two digits.
        return (finalHour < 10 ? "0" + String.valueOf(finalHour)
                : String.valueOf(finalHour))
                + ":"
                + (finalMinute < 10 ? "0" + String.valueOf(finalMinute)
                : String.valueOf(finalMinute))
                + ":"
                + (finalSecond < 10 ? "0"
                + String.valueOf(finalSecond) : String
                .valueOf(finalSecond));
    }

    /**
     * 毫秒转时间
     */
    public static String millisecondToTimeStr(int duration) {
        // Subtracting the raw zone offset cancels the shift the formatter applies in the default
        // zone, so 3725000 prints as "01:02:05"; durations of 24 hours or more wrap because HH
        // runs from 0 to 23.
        duration = duration - TimeZone.getDefault().getRawOffset();
        SimpleDateFormat formatter = new SimpleDateFormat(getDatetimeType(HOUR_MINUTE_SECOND));
        String durationText = formatter.format(duration);
        return durationText;
    }

    /**
     * 比较两个时间
     *
     * @param nowTime
     * @param destTime
     * @return 0 错误（传进来的时间格式错误）1起始时间大于结束时间；2起始时间等于结束时间；3起始时间小于结束时间
     */
    public static int getTimeCompareSize(String nowTime, String destTime) {
        int flag = 0;
        // Minute precision: any seconds in the inputs are ignored, since parse(String) stops after
        // the minutes without requiring the rest to match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(nowTime);
            date2 = sdf.parse(destTime);
            // destTime is compared against nowTime: 1 when destTime is earlier, 2 when equal, 3
            // when later.
            if (date2.getTime() < date1.getTime()) {
                flag = 1;
            } else if (date2.getTime() == date1.getTime()) {
                flag = 2;
            } else if (date2.getTime() > date1.getTime()) {
                flag = 3;
            }
        } catch (ParseException e) {
            // On a parse failure flag stays 0, the error code described above.
            e.printStackTrace();
        }

        return flag;

    }


    /**
     * 获取时间格式
     */
    public static String getDatetimeType(@DatetimeType int type){

        String dateTimeType = "";

        switch (type){

            case YEAR:
                dateTimeType = "yyyy";
                break;

            case YEAR_MONTH:
                dateTimeType = "yyyy-MM";
                break;

            case YEAR_MONTH_DAY:
                dateTimeType = "yyyy-MM-dd";
                break;

            case HOUR:
                dateTimeType = "HH";
                break;

            case HOUR_MINUTE:
                dateTimeType = "HH:mm";
                break;

            case HOUR_MINUTE_SECOND:
                dateTimeType = "HH:mm:ss";
                break;

            case YEAR_MONTH_DAY_HOUR_MINUTE_SECOND:
                dateTimeType = "yyyy-MM-dd HH:mm:ss";
                break;
            case YEAR_MONTH_DAY_HOUR_MINUTE:
                dateTimeType = "yyyy-MM-dd HH:mm";
                break;
            case YEAR_MONTH_DAY_HOUR_MINUTE_WEEK:
                // E appends the abbreviated weekday name in the default locale.
                dateTimeType = "yyyy-MM-dd HH:mm E";
                break;
            case YEAR_MONTH_DAY_WEEK:
                dateTimeType = "yyyy-MM-dd E";
                break;

            default:
                // Unknown codes fall back to the full date-time pattern, so a wrong constant still
                // produces output instead of failing.
                dateTimeType = "yyyy-MM-dd HH:mm:ss";
        }

        return dateTimeType;
    }

}
