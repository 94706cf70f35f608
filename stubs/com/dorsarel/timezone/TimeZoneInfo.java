// Stand-in for the robot SDK's time zone of the schedule screens: the SDK's TimeZoneItem with its daylight-saving shift.
package com.dorsarel.timezone;

/**
 * A time zone as the schedule screens name it; the same data as {@link TimeZoneItem}.
 */
public class TimeZoneInfo extends TimeZoneItem {

    /** Daylight-saving shift in milliseconds, 0 where the zone has none. */
    public int dstOffset;

    public TimeZoneInfo(String id, String name, int offset, String offsetName) {
        super(id, name, offset, offsetName);
    }
}
