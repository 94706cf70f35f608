/*
 * Helpers for durations and times of day. They split seconds into hours, minutes and seconds and
 * back, and format a zone's raw GMT offset. They also convert between 12-hour and 24-hour "HH:mm"
 * strings and pick a today or next-day label for a start/end pair. The 12-hour judgeDay overload
 * first normalises both times through twelevTo24, because the label comes from a plain string
 * comparison.
 */
package com.calverex.smart.uispecs.component.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.uispecs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeTransferUtils {

    /**
     * [hour, Mins, secs] -> secs
     */
    public static int hmsToS(int[] hms) {
        // Needs at least three elements, e.g. [1, 2, 3] gives 3723.
        return hms[0] * 60 * 60 + hms[1] * 60 + hms[2];
    }

    /**
     * secs -> [hour, Mins, secs]
     */
    public static int[] sToHms(int s) {
        // Hours are not capped at 24, e.g. 3723 gives [1, 2, 3] and 90000 gives [25, 0, 0].
        int[] hms = new int[3];
        hms[0] = s / 3600;
        hms[1] = s / 60 % 60;
        hms[2] = s % 60;
        return hms;
    }

    public static String displayTimeZone(String timeZone) {
        TimeZone tz = TimeZone.getTimeZone(timeZone);
        // Uses the raw offset, so daylight saving is ignored. Hours truncate toward zero and
        // minutes are taken as absolute, e.g. -3:30 gives hours -3, minutes 30, "(GMT-03:30)";
        // %03d keeps the sign inside a two-digit field.
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours));
        return hours >= 0 ? String.format("(GMT+%02d:%02d)", hours, minutes) : String.format("(GMT%03d:%02d)", hours, minutes);
    }

    public static String judgeDay(Context context, String startTime, String endTime) {
        //如果终止时间小于起始时间，则显示结束时间为明天
        if (endTime.compareTo(startTime) < 0) {
            return context.getResources().getString(R.string.scene_next_day);
        } else {
            //其它情况， 结束时间为今天
            return context.getResources().getString(R.string.scene_today);
        }
    }


    /**
     * Period 0 is AM and 1 is PM, and hour 12 resets to 0 before adding 12 * period, e.g. (0,
     * "12:30") gives "00:30" and (1, "3:05") gives "15:05". Missing minutes become "00", and empty
     * or null input gives "00:00".
     */
    public static String twelevTo24(int period, String time) {
        if (!TextUtils.isEmpty(time)) {
            String[] times = time.split(":");
            int hour = Integer.parseInt(times[0]);
            if ((period == 0 || period == 1) && TextUtils.equals(times[0], "12")) {
                hour = 0;
            }
            String minute = "00";
            if (times.length == 2) {
                minute = times[1];
            }
            String result = String.format(Locale.US, "%02d", hour + period * 12);
            return result + ":" + minute;
        }
        return "00:00";
    }

    public static String judgeDay(Context context, boolean is12Hour, int sPeriod, int ePeriod, String startTime, String endTime) {
        if (is12Hour) {
            return judgeDay(context, twelevTo24(sPeriod, startTime), twelevTo24(ePeriod, endTime));
        } else {
            return judgeDay(context, startTime, endTime);
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so parsing through the shared instance is synchronized,
     * while the 12-hour formatter is per thread. The 24-hour locale is fixed at class load.
     */
    private static final SimpleDateFormat SDF_24_HOUR = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final ThreadLocal<SimpleDateFormat> THREAD_LOCAL_SDF_12_HOUR = new ThreadLocal<SimpleDateFormat>() {
        @NonNull
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("a hh:mm", Locale.getDefault());
        }
    };

    /**
     * On a parse failure the error is logged and the input is returned unchanged. Success gives
     * e.g. "PM 03:05" for "15:05" in an English locale.
     */
    public static String twentyfourTo12(String time) {
        try {
            Date date;
            synchronized (SDF_24_HOUR) {
                date = SDF_24_HOUR.parse(time);
            }
            if (date != null) {
                return THREAD_LOCAL_SDF_12_HOUR.get().format(date);
            }
        } catch (ParseException e) {
            L.e("TimeTransferUtils", e.getMessage());
        }
        return time;
    }

    /**
     * Comparing against "12:60" sends "00:xx" through "12:59" to the first branch. That branch
     * maps hour 0 to 12 and drops leading zeros, e.g. "00:15" gives "12:15" and "09:30" gives
     * "9:30". Later times subtract 12, e.g. "15:05" gives "3:05", and "24:00" is special-cased to
     * "12:00". No AM/PM marker is returned.
     */
    public static String twentyfourTo12OnlyTime(String time) {
        String[] times = time.split(":");
        String hour = times[0];
        if (time.compareTo("12:60") < 0) {
            if (Integer.valueOf(times[0]) == 0) {
                return "12:" + times[1];
            }
            return Integer.valueOf(times[0]) + ":" + times[1];
        } else {

            if (TextUtils.equals(time, "24:00")) {
                return "12:00";
            }
            return Integer.valueOf(hour) - 12 + ":" + times[1];
        }
    }
}
