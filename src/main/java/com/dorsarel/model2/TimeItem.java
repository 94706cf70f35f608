/*
 * Stores a calendar date and time as separate ints with a one-based month, converts them to a Date
 * in the default time zone through toDate, and formats that Date with a caller's pattern. It is
 * also Parcelable, writing and reading the six fields in the same order.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeItem implements Parcelable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public TimeItem() {
    }

    public TimeItem(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        second = in.readInt();
    }

    /**
     * @param pattern SimpleDateFormat pattern
     * @return date string, empty if formatting fails
     */
    public String formatTime(String pattern) {
        // A new SimpleDateFormat per call, with the default locale; the Date is passed as its
        // millisecond value, which DateFormat accepts as a Number.
        Format format = new SimpleDateFormat(pattern);
        try {
            return format.format(toDate().getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String toString() {
        return "TimeItem{" +
                "year=" + year +
                ", month=" + month +
                ", date=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(second);
    }

    public static final Creator<TimeItem> CREATOR = new Creator<TimeItem>() {
        @Override
        public TimeItem createFromParcel(Parcel in) {
            return new TimeItem(in);
        }

        @Override
        public TimeItem[] newArray(int size) {
            return new TimeItem[size];
        }
    };

    public Date toDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 3 becomes Calendar.MARCH; the default calendar
        // is lenient, so month 13 rolls into January of the next year.
        calendar.set(year, month - 1, day, hour, minute, second);
        // Calendar.getInstance carries the current milliseconds, so clearing them makes equal
        // fields give equal Dates.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
