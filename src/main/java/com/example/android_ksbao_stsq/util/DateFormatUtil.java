/*
 * Formats epoch milliseconds as a date, or as a date with hours and minutes, in the device's time
 * zone, using a new formatter on each call.
 */
package com.example.android_ksbao_stsq.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    /**
     * 毫秒转字符串，showTime 为 true 时带时分
     */
    public static String long2Str(long time, boolean showTime) {
        return new SimpleDateFormat(showTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
