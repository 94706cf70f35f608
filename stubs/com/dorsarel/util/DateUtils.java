// Stand-in for the robot SDK's date helper under the name DateUtils; the formatting is TimeFormat's.
package com.dorsarel.util;

import com.dorsarel.time.TimeFormat;

import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static String formatDate(Date date, String pattern) {
        return TimeFormat.format(date, pattern);
    }
}
