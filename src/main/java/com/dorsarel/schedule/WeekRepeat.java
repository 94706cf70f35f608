/*
 * Weekly repeat rules for timers, kept as seven-character loop strings whose index 0 is Sunday,
 * matching Calendar.DAY_OF_WEEK minus one. parseLoops turns a string or timer into seven booleans,
 * and toBitString turns them back. describeDays names a set of days. updateNextTime combines the
 * parsed days with the parsed HH:mm time to set the timer's next run time. All behaviour is in
 * defaults, shared through INSTANCE.
 */
package com.dorsarel.schedule;

import android.content.res.Resources;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.log.LogUtils;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.time.TimeFormat;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public interface WeekRepeat {

    boolean[] NO_DAYS = {false, false, false, false, false, false, false};
    boolean[] ALL_DAYS = {true, true, true, true, true, true, true};
    boolean[] WEEKDAYS = {false, true, true, true, true, true, false};
    boolean[] WEEKENDS = {true, false, false, false, false, false, true};

     /**
      * One character per entry: {true, false, true, false, false, false, false} gives "1010000".
      */
     default String toBitString(boolean[] days) {
        StringBuilder b = new StringBuilder();
        for (boolean day : days) {
            b.append(day?1:0);
        }
        return b.toString();
    }

     default String getLoopText(Timer timer) {
        boolean days[] = parseLoops(timer);
        return describeDays(days);
    }

     default void updateNextTime(Timer timer){
         LogUtils.printObjects(timer);
        boolean[] days = parseLoops(timer);
        // An empty set is treated as every day, so the search below always finds a day.
        if (Arrays.equals(days, NO_DAYS)) {
            days = ALL_DAYS; //如果单次设置则默认每天执行一次
        }
        TimeItem item = parseTimeOf(timer);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);
        item.year = year;
        item.month = month;
        item.day = day;

         LogUtils.print(item.formatTime("yyyy-MM-dd HH:mm:ss"));
         LogUtils.print(TimeFormat.format(new Date(), "yyyy-MM-dd HH:mm:ss"));

        int weekDay = (calendar.get(Calendar.DAY_OF_WEEK) - 1) ;
        // A time equal to now counts as passed, so the search then starts tomorrow.
        boolean nextDay = (item.toDate().getTime() > System.currentTimeMillis()) ? false : true;

         LogUtils.printObjects("nextDay:", nextDay);
         if (nextDay) {
             item.day += 1;
         }
         // Walks forward from the start day. On a Wednesday at 10:00 with a timer at 08:00,
         // nextDay is true and day moves to Thursday. With loops "0000010" (Friday only), index 4
         // fails and index 5 matches at i = 1, adding one more day.
         for (int i = 0; i < 7; i++) {
             if (days[(i+weekDay+(nextDay?1:0)) % 7]) {
                 item.day += i;
                 long time = item.toDate().getTime();
                 timer.setNextTime(time);
                 break;
             }
         }
    }

     default String describeDays(boolean[] days) {
        Resources res = AppContext.context.getResources();
        int daysNameId = 0;
        if (Arrays.equals(days, NO_DAYS)) {
            daysNameId = R.string.a8_once;
        } else if (Arrays.equals(days, ALL_DAYS)) {
            daysNameId = R.string.a8_everyday;
        } else if (Arrays.equals(days, WEEKDAYS)) {
            daysNameId = R.string.a8_weekdays;
        } else if (Arrays.equals(days, WEEKENDS)) {
            daysNameId = R.string.a8_weekends;
        }
        if (daysNameId != 0) {
            return res.getString(daysNameId);
        }
        // Otherwise the a8_weeks names are joined with commas in index order, e.g. days 0 and 2
        // give entry 0, a comma, then entry 2. Both days and the array need at least seven
        // entries.
        String[] weeks = res.getStringArray(R.array.a8_weeks);
        StringBuilder weekBuilder = new StringBuilder();
        for (int i=0; i< 7; i++) {
            if (days[i]) {
                if (weekBuilder.length()>0) {
                    weekBuilder.append(",");
                }
                weekBuilder.append(weeks[i]);
            }
        }
        return weekBuilder.toString();
    }

     default TimeItem parseTime(String timeStr) {
        TimeItem item = new TimeItem();
        try {

            String[] bs = timeStr.split(":");
            // "08:30" gives hour 8 and minute 30. Both fields are set only after both parts parse,
            // so "8" or a null string leaves TimeItem's defaults and only prints the stack trace.
            int hour = Integer.parseInt(bs[0]);
            int minute = Integer.parseInt(bs[1]);
            item.hour = hour;
            item.minute = minute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    default TimeItem parseTimeOf(Timer timer) {
        return parseTime(timer.getTime());
    }

    default boolean[] parseLoops(Timer timer) {
        try {
            return parseLoops(timer.getLoops());
        } catch (Exception e) {
            e.printStackTrace();
            return new boolean[7];
        }
    }

    /**
     * The loops string itself, read as parseLoops(Timer) reads a timer's; the schedule screens of
     * the older timer type hand it in directly.
     */
    default boolean[] parseLoops(String loops) {
        boolean[] days = new boolean[7];
        try {
            for (int i = 0; i < 7; i++) {
                // Any character other than '1' counts as off. A string shorter than seven stops at
                // the missing index, e.g. "101" sets days 0 and 2 and leaves the rest false.
                days[i] = loops.charAt(i) == '1';
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Shared stateless implementation made only of the defaults, returned by getInstance.
     */
    WeekRepeat INSTANCE = new WeekRepeat() {};

    static WeekRepeat getInstance() {
        return INSTANCE;
    }
}
