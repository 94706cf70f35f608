// Stand-in for the IoT SDK's date helper.
package com.brirolin.base.toolkit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {
    private DateUtil() {}

    private static String format(String pattern, long ms, TimeZone tz) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        if (tz != null) f.setTimeZone(tz);
        return f.format(new Date(ms));
    }

    public static String getStrToTime(long ms) { return format("yyyy-MM-dd HH:mm:ss", ms, null); }
    public static String getStrToTime(long ms, TimeZone tz) { return format("yyyy-MM-dd HH:mm:ss", ms, tz); }
    public static String getStrToTimeWithMs(long ms) { return format("yyyy-MM-dd HH:mm:ss.SSS", ms, null); }
    public static String generateTime(long ms) { return getStrToTime(ms); }
    public static String getCurrentTime() { return getStrToTimeWithMs(System.currentTimeMillis()); }
    public static String getHmss() { return format("HH:mm:ss.SSS", System.currentTimeMillis(), null); }
    public static String getTodayDate() { return format("yyyyMMdd", System.currentTimeMillis(), null); }

    public static String formatTimeHHmmss(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    public static long string2Millis(String time, String pattern) {
        if (time == null) return -1;
        try { return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime(); } catch (ParseException e) { return -1; }
    }

    /** The default zone's offset, as "+08:00". */
    public static String getTimeZone() {
        int min = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", min < 0 ? "-" : "+", Math.abs(min) / 60, Math.abs(min) % 60);
    }

    /** A millisecond time rounded down to five seconds. */
    public static long getTimestampFiveSec(long ms) { return ms - ms % 5000; }

    /** Day of month of a "yyyy-MM-dd" date, or -1. */
    public static int getCalendarDayOfMonth(String date) {
        long ms = string2Millis(date, "yyyy-MM-dd");
        if (ms < 0) return -1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.DAY_OF_MONTH);
    }
}
