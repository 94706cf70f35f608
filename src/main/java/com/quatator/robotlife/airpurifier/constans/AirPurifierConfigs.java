/*
 * Shared air-purifier constants: three string tags for offline, warning and alarm entries, plus
 * numeric codes 1, 2 and 4 for faults and filter expiry.
 */
package com.quatator.robotlife.airpurifier.constans;

public class AirPurifierConfigs {
    public final static String OFF_LINE_TAG = "off_line_tag";
    public final static String WARN_TAG = "warn_tag";
    public final static String ALARM_TAG = "Alarm_tag";
    public static final long FAULT_E1 = 1;                  //E1故障
    public static final long FAULT_E2 = 2;                  //E2故障
    public static final long FILTER_EXPIRE_IN_3_DAYS = 4;   //滤网快到期
}
