/*
 * Static time helpers: a per-key rate limiter kept in a shared map, conversions from millisecond
 * or second timestamps to formatted strings, parsing of date strings back to milliseconds, and
 * weekday names. Each formatter is created per call with the default locale. It uses the default
 * time zone unless a zone is given, so no formatter state is shared between threads.
 */
package com.quatator.robotlife.uitils;

import android.os.SystemClock;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class TimeUtils {

    /**
     * 各频率管理标识符最近一次请求的时间 ms
     */
    public final static ConcurrentHashMap<String, Long> lastRequestTimes = new ConcurrentHashMap<>();

    /**
     * 请求频率管理
     *
     * @param key      频率管理标识符
     * @param interval 频率管理阈值 ms
     * @return boolean
     */
    public static boolean allowRequest(String key, long interval) {
        // Uses uptime, which does not jump when the wall clock changes. Example with interval
        // 1000: the last call is stored at 5000. A call at 5600 returns false and leaves 5000
        // stored, and a call at 6000 returns true and stores 6000.
        long currentTime = SystemClock.uptimeMillis();
        Long lastTime = lastRequestTimes.get(key);
        if (lastTime != null && currentTime - lastTime < interval) {
            return false;
        }
        lastRequestTimes.put(key, currentTime);
        return true;
    }

    /**
     * 获取当前日期
     *
     * @return String
     */
    public static String getCurrentDate() {
        String date_format = "yyyy年MM月dd日";
        Date date = new Date();

        SimpleDateFormat df = new SimpleDateFormat(date_format, Locale.getDefault());
        return df.format(date);
    }

    public static String getDateToString(long time) {
        String date_format = "yyyy年MM月dd日";

        return getDateToString(time, date_format);
    }

    public static String getDateToString(long time, String date_format) {
        Date date = new Date(time);

        SimpleDateFormat df = new SimpleDateFormat(date_format, Locale.getDefault());
        return df.format(date);
    }

    public static String getDateToString1000(long time, String date_format) {
        // The input is in seconds, hence the multiplication; the 1000L keeps the product in long
        // arithmetic.
        Date date = new Date(time * 1000L);

        SimpleDateFormat df = new SimpleDateFormat(date_format, Locale.getDefault());
        return df.format(date);
    }

    public static long getStringToDate(String date) {
        String date_format = "yyyy年MM月dd日";
        return getStringToDate(date, date_format);
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String dateString, String date_format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(date_format, Locale.getDefault());
        // Fallback value: if parsing fails, the exception is only printed and the method returns
        // the current time in milliseconds rather than throwing.
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * @param date      2017-07-19
     * @param isEnglish true 代表输出英文
     */
    public static String getWeekDay(String date, boolean isEnglish) {
        String week;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            // If the text does not match yyyy-MM-dd, the exception is only printed and the
            // calendar keeps the current time, so today's weekday is returned.
            cal.setTime(fmt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                // 星期日
                week = isEnglish ? "Sunday" : "星期日";
                break;
            case Calendar.MONDAY:
                // 星期一
                week = isEnglish ? "Monday" : "星期一";
                break;
            case Calendar.TUESDAY:
                // 星期二
                week = isEnglish ? "Tuesday" : "星期二";
                break;
            case Calendar.WEDNESDAY:
                // 星期三
                week = isEnglish ? "Wednesday" : "星期三";
                break;
            case Calendar.THURSDAY:
                // 星期四
                week = isEnglish ? "Thursday" : "星期四";
                break;
            case Calendar.FRIDAY:
                // 星期五
                week = isEnglish ? "Friday" : "星期五";
                break;
            case Calendar.SATURDAY:
                // 星期六
                week = isEnglish ? "Saturday" : "星期六";
                break;
            default:
                throw new IllegalArgumentException("Illegal date format");

        }
        return week;
    }

    /**
     * 获取宠物喝水记录日期
     * @param mDate Date
     * @param isDaily true 天 ，false 月
     * @return String
     */
    public static String getPetWaterDate(Date mDate, boolean isDaily) {
        // Daily keys use year, month and day with no separators; monthly keys drop the day.
        String date_format = isDaily ? "yyyyMMdd" : "yyyyMM";

        SimpleDateFormat df = new SimpleDateFormat(date_format, Locale.getDefault());
        return df.format(mDate);
    }

    /**
     * 时间戳转字符串，以秒为单位
     */
    public static String timestampToStr(long timestamp, String timeZoneId) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // With a null zone, the formatter keeps the device's default time zone.
        if (timeZoneId != null) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        // The input is seconds since the epoch, multiplied to milliseconds; timestamp is a long,
        // so the product does not overflow int.
        return dateFormat.format(new Date(timestamp * 1000));
    }
}
