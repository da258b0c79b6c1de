/*
 * Converts between server timestamps, epoch milliseconds and display strings. Every server string
 * goes through parseUtc, which reads it as UTC; formatting then uses the device's default zone, so
 * a stamp ending T08:00:00.000Z shows as 16:00 on a device at UTC+8. Each call builds its own
 * SimpleDateFormat. Parsing failures are swallowed and come back as the input unchanged, epoch
 * zero or 0.
 */
package com.example.android_ksbao_stsq.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具：服务器时间为 UTC 的 yyyy-MM-dd'T'HH:mm:ss.SSS'Z'，显示为本地时间。
 */
public class DateUtil {

    private static Date parseUtc(String utcTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);
        // The trailing Z is matched as a literal, so without this zone the stamp would be read as
        // local time and shifted by the device's offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(utcTime);
    }

    /**
     * UTC 时间字符串转为指定格式的本地时间，无法解析时原样返回
     */
    public static String getCstTime(String utcTime, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(parseUtc(utcTime));
        } catch (Exception e) {
            // A null input also ends here, because parse throws on it, so null comes back as null.
            return utcTime;
        }
    }

    /**
     * UTC 时间字符串转为 Date，无法解析时为 0
     */
    public static Date getUtcToCst(String utcTime) {
        try {
            return parseUtc(utcTime);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /**
     * 当前时间，用作文件名
     */
    public static String getDate() {
        // Gives 14 digits, from the year down to the second, so names made within the same second
        // are identical.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒转字符串，pattern 为空时为 yyyy-MM-dd
     */
    public static String longToStr(long time, String pattern) {
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd" : pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm 转毫秒，无法解析时为 0
     */
    public static long strToLong(String time) {
        try {
            // Parses in the device's default zone, the same zone longToStr formats in, so a value
            // formatted with "yyyy-MM-dd HH:mm" parses back to the same minute.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
