/*
 * Wraps a dialog of five NumberPickers for year, month, day, hour and minute. Its range is given
 * as strings in the yyyy-MM-dd HH:mm form. The constructor parses the range and sets the year
 * limits. show parses the start value, clamps it into the range and fills the pickers. The confirm
 * button reads the pickers back into epoch milliseconds for the Callback. The day limit is
 * recomputed on each year or month change, so it matches that month's length.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.example.android_ksbao_stsq.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @desc 日期时间选择弹窗（年月日时分），时间格式 yyyy-MM-dd HH:mm
 */
public class CustomDatePicker {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Dialog dialog;
    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private final NumberPicker npDay;
    private final NumberPicker npHour;
    private final NumberPicker npMinute;
    /**
     * The range is held in epoch milliseconds. Only its years limit the year picker, and show
     * clamps the first value into it.
     */
    private final long beginTime;
    private final long endTime;

    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        // A string that cannot be parsed falls back to the current time, both here and in show.
        beginTime = parse(beginDateStr);
        endTime = parse(endDateStr);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        npYear = dialog.findViewById(R.id.np_year);
        npMonth = dialog.findViewById(R.id.np_month);
        npDay = dialog.findViewById(R.id.np_day);
        npHour = dialog.findViewById(R.id.np_hour);
        npMinute = dialog.findViewById(R.id.np_minute);
        npYear.setMinValue(calendar(beginTime).get(Calendar.YEAR));
        npYear.setMaxValue(calendar(endTime).get(Calendar.YEAR));
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npDay.setMinValue(1);
        // The day maximum is left to updateDays, which show runs before setting the day.
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        // 年月变化时更新当月天数
        npYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        dialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(v -> dialog.dismiss());
        // The picker values are read at click time, so any scrolling done after show is included.
        dialog.findViewById(R.id.tv_picker_confirm).setOnClickListener(v -> callback.onTimeSelected(getSelectedTime(), dialog));
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * 是否显示时分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        npHour.setVisibility(visibility);
        npMinute.setVisibility(visibility);
    }

    public void setScrollLoop(boolean canLoop) {
        npYear.setWrapSelectorWheel(canLoop);
        npMonth.setWrapSelectorWheel(canLoop);
        npDay.setWrapSelectorWheel(canLoop);
        npHour.setWrapSelectorWheel(canLoop);
        npMinute.setWrapSelectorWheel(canLoop);
    }

    public void setCanShowAnim(boolean canShowAnim) {
        // 0 means no window animation.
        dialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_Dialog : 0);
    }

    /**
     * 展示弹窗，选中传入的时间（无法解析时为当前时间，并限制在起止时间内）
     */
    public void show(String dateStr) {
        // The value is first raised to beginTime, then capped at endTime. Example: with a range of
        // 100 to 200 ms, 50 becomes 100 and 250 becomes 200.
        Calendar selected = calendar(Math.min(Math.max(parse(dateStr), beginTime), endTime));
        npYear.setValue(selected.get(Calendar.YEAR));
        // Calendar months are 0-based, so 1 is added for the 1 to 12 picker.
        npMonth.setValue(selected.get(Calendar.MONTH) + 1);
        // The day limit has to match the new month before the day is set. Otherwise a value such
        // as 31 could be altered by the previous month's limit.
        updateDays();
        npDay.setValue(selected.get(Calendar.DAY_OF_MONTH));
        npHour.setValue(selected.get(Calendar.HOUR_OF_DAY));
        npMinute.setValue(selected.get(Calendar.MINUTE));
        dialog.show();
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // Uses day 1 of the chosen month, with all time fields cleared first. Example: February of
        // a leap year gives a maximum of 29.
        month.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Clearing zeroes seconds and milliseconds, so the result is exact to the minute. The
        // month is converted back to 0-based.
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, npDay.getValue(), npHour.getValue(), npMinute.getValue());
        return calendar.getTimeInMillis();
    }

    private static long parse(String dateStr) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            // Only ParseException is caught here.
            return System.currentTimeMillis();
        }
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public interface Callback {
        /**
         * 点击确定，由调用方决定是否关闭弹窗
         */
        void onTimeSelected(long timestamp, Dialog dialog);
    }
}
