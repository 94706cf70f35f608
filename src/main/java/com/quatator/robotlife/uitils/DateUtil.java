/*
 * Date and version helpers. Week ranges come from getFromToDate, which shifts a Calendar by a day
 * offset derived from DAY_OF_WEEK; the start and end are formatted and joined as "start,end".
 * getTimeUTC turns a local hour and minute into its next occurrence as a UTC timestamp string. The
 * isSameDay, isToday, isThisWeek and isThisMonth checks compare against the current time in the
 * default time zone. timestampConversion parses UTC text into milliseconds, and compareVersion
 * orders dotted or packed numeric versions through formatVersion.
 */
package com.quatator.robotlife.uitils;

import android.text.TextUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * 获取时间区间字符串
     *
     * @param weekNum 从本周起，第 N 周，从1开始，1代表是本周，2代表上周，依次类推
     * @param sdf     装换成地区时间格式
     */
    public static String getNWeekTimeInterval(int weekNum,
                                              SimpleDateFormat sdf) {
        // Both ends use special 0, so this range is the week given by weekNum, with the end
        // computed as the coming Sunday.
        String formatDetermine = sdf.format(getFromToDate(new Date(), weekNum, 0,0));
        String formatCurrent = sdf.format(getFromToDate(new Date(), weekNum, 1,0));
        return formatDetermine + "," + formatCurrent;
    }

    /**
     * 获取时间区间字符串
     *
     * @param weekNum 从本周起，第 N 周，从1开始，1代表是本周，2代表上周，依次类推
     * @param sdf     装换成地区时间格式
     */
    public static String getNWeekTimeIntervalTwo(int weekNum,
                                              SimpleDateFormat sdf) {
        // special 1 shifts both ends back one more week, so weekNum 1 yields last week's Monday to
        // Sunday.
        String formatDetermine = sdf.format(getFromToDate(new Date(), weekNum, 0,1));
        String formatCurrent = sdf.format(getFromToDate(new Date(), weekNum, 1,1));
        return formatDetermine + "," + formatCurrent;
    }

    /**
     * 获取时间区间字符串
     *
     * @param weekNum   从本周起，第 N 周，从1开始，1代表是本周，2代表上周，依次类推
     * @param dataValue 参考时间
     */
    public static String getNWeekTimeInterval(int weekNum,
                                              Date dataValue) {
        // Formats in the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formatDetermine = sdf.format(getFromToDate(dataValue, weekNum, 0,0));
        String formatCurrent = sdf.format(getFromToDate(dataValue, weekNum, 1,0));
        return formatDetermine + "," + formatCurrent;
    }

    /**
     * 获取时间区间字符串
     *
     * @param weekNum   从本周起，第 N 周，从1开始，1代表是本周，2代表上周，依次类推
     * @param dataValue 参考时间
     */
    public static String getNWeekTimeIntervalTwo(int weekNum,
                                              Date dataValue) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formatDetermine = sdf.format(getFromToDate(dataValue, weekNum, 0,1));
        String formatCurrent = sdf.format(getFromToDate(dataValue, weekNum, 1,1));
        return formatDetermine + "," + formatCurrent;
    }

    /**
     * 获取N周时间
     *
     * @param date    参考时间
     * @param weekNum 第N周，1代表本周，2代表上周，依次类推
     * @param fromTo  时间起始，0代表返回起始时间，1代表返回结束时间
     * @param special 额外向前偏移的周数
     * @return Date
     */
    public static Date getFromToDate(Date date, int weekNum, int fromTo,int special) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int addDay = 0;
        int fromDay = 0;
        int currentDay = 0;
        // Maps Sunday to 0 and Monday to 1 through Saturday to 6.
        int nowDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (fromTo == 0) {
            // Start offset reduces to 1 - nowDay - 7 * (weekNum - 1 + special). Example: Wednesday
            // (3), weekNum 1, special 0 gives -2, which is Monday. On a Sunday it gives +1, so
            // Sunday is grouped with the week that starts the next day.
            currentDay = 7 - nowDay + 1;
            fromDay = currentDay - 6 - 1;
            if (special == 0){
                addDay = fromDay - 7 * (weekNum - 1);
            }else {
                addDay = fromDay - 7 * (weekNum - 1 + special);
            }
        } else {
            // The end offset uses only nowDay and special. For Wednesday it is 4, which is Sunday;
            // with special 1 it is -3, which is the previous Sunday.
            addDay = 7 - nowDay - 7 * special;
        }
        // add keeps the time of day of date, which the yyyy-MM-dd formats drop.
        calendar.add(Calendar.DATE, addDay);
        return calendar.getTime();
    }

    public static String getLastWeekTimeInterval(SimpleDateFormat sdf) {
        return getNWeekTimeIntervalTwo(1, sdf);
    }

    public static String getThisWeekTimeInterval(SimpleDateFormat sdf) {
        return getNWeekTimeInterval(1, sdf);
    }

    /**
     * Prints this week's and last week's ranges to standard output.
     */
    public static void main(String[] args) {
        System.out.println(getThisWeekTimeInterval(new SimpleDateFormat("yyyy-MM-dd")));
        System.out.println(getLastWeekTimeInterval(new SimpleDateFormat("yyyy-MM-dd")));
    }

    public static String getTimeUTC(int hourValue,int minuteValue){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date now = new Date();
            String currentTime = sdf.format(now);
            //获取当前的时间毫秒
            long ts = System.currentTimeMillis();
            //获取当前的时、分
            int hour = 0;
            int minute = 0;
            if (!TextUtils.isEmpty(currentTime)) {
                hour = Integer.parseInt(currentTime.split(":")[0]);
                minute = Integer.parseInt(currentTime.split(":")[1]);
            }
            // A target at or before the current minute rolls to tomorrow. At 10:30 both 09:00 and
            // 10:30 go to the next day, while 10:31 stays today.
            if (hourValue < hour || (hourValue == hour && minuteValue <= minute)) {
                // Adds 86,400,000 ms, which is one day.
                ts = ts + 1000 * 60 * 60 * 24;
            }
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String ymd = sdf1.format(new Date(ts));
            // Zero-pads single digits, so 7 and 5 become "07:05".
            String temp = ymd+" "+(hourValue < 10 ? ("0"+hourValue): hourValue) + ":" + (minuteValue < 10 ? ("0"+minuteValue): minuteValue);
            //获取将传进来的时间+时分=》UTC时间
            SimpleDateFormat sdf4 =sdf3;
            //设置时区，以UTC时间显示
            sdf4.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date ts1 = sdf2.parse(temp);
            String formattedDate = sdf4.format(new Date(ts1.getTime()));
            return formattedDate;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when formatting or parsing throws.
        return "";
    }

    /**
     * 是否为同一天
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Format dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Format.format accepts the long as a Number, and both values are compared as local
        // calendar days.
        String date1 = dateFormat.format(millis1);
        String date2 = dateFormat.format(millis2);
        return date1.equals(date2);
    }

    /**
     * 是否是今天
     */
    public static boolean isToday(Date date) {
        return isThisTime(date, "yyyy-MM-dd");
    }

    /**
     * 判断选择的日期是否是本周
     */
    public static boolean isThisWeek(Date time) {
        Calendar calendar = Calendar.getInstance();
        // Reads the current week before setTime reuses the same calendar for the argument, and
        // week numbering follows the default locale.
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentYear = weekYear(calendar);
        calendar.setTime(time);
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        return paramWeek == currentWeek && weekYear(calendar) == currentYear;
    }

    private static int weekYear(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Example: a late-December day counted as week 1 belongs to next year, so it matches a
        // week-1 day in early January.
        if (week == 1 && month == Calendar.DECEMBER) {
            return year + 1;
        }
        // A January day in week 52 or 53 belongs to the previous year's last week.
        if (week >= 52 && month == Calendar.JANUARY) {
            return year - 1;
        }
        return year;
    }

    /**
     * 是否是本月
     */
    public static boolean isThisMonth(Date date) {
        return isThisTime(date, "yyyy-MM");
    }

    /**
     * 按给定格式判断日期是否与当前时间相同
     */
    public static boolean isThisTime(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The pattern sets the granularity: "yyyy-MM-dd" compares days and "yyyy-MM" compares
        // months.
        String param = sdf.format(date);
        String now = sdf.format(new Date());
        if (param.equals(now)) {
            return true;
        }
        return false;
    }

    /**
     * UTC时间字符串转换成long类型时间戳
     */
    public static long timestampConversion(String value){
        long time = System.currentTimeMillis();
        try {
            // parse(String) ignores trailing text, so input such as "…T08:00:00.000Z" also parses.
            // On failure the method returns the current time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(value);
            return date.getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns 1, -1 or 0, and missing parts count as 0, so "1.2" equals "1.2.0". A non-numeric
     * part or a null version throws inside the try and gives -1.
     */
    public static int compareVersion(String version1, String version2) {
        try {
            // 将纯数字版本号转换为点分格式
            String normalizedVersion1 = formatVersion(version1);
            String normalizedVersion2 = formatVersion(version2);

            String[] v1Parts = normalizedVersion1.split("\\.");
            String[] v2Parts = normalizedVersion2.split("\\.");

            int length = Math.max(v1Parts.length, v2Parts.length);

            for (int i = 0; i < length; i++) {
                // Example: "1010" becomes "1.0.10" and beats "1.0.9" at index 2, returning 1.
                int v1Part = i < v1Parts.length ? Integer.parseInt(v1Parts[i]) : 0;
                int v2Part = i < v2Parts.length ? Integer.parseInt(v2Parts[i]) : 0;
                if (v1Part > v2Part) {
                    return 1;
                } else if (v1Part < v2Part) {
                    return -1;
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            //版本号格式不正确时返回-1
            return -1;
        }

    }

    public static String formatVersion(String version) {
        if (version == null || version.isEmpty()) {
            return version;
        }

        // Strings that are not all digits, such as "1.2.3", pass through unchanged.
        if (!version.matches("\\d+")) {
            return version;
        }

        String cleanVersion = version.replaceFirst("^0+", "");
        // Fewer than four significant digits returns the input with any leading zeros kept, so
        // "0120" stays "0120".
        if (cleanVersion.length() < 4) {
            return version;
        }

        // The first digit is major, the second is minor and the rest is patch: "1203" gives
        // "1.2.3".
        String major = cleanVersion.substring(0, 1);
        String minor = cleanVersion.substring(1, 2);
        String patch = cleanVersion.substring(2).replaceFirst("^0+", "");

        // An all-zero patch becomes "0": "1200" gives "1.2.0".
        if (patch.isEmpty()) {
            patch = "0";
        }
        return major + "." + minor + "." + patch;
    }

}
