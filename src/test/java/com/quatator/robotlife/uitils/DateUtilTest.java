package com.quatator.robotlife.uitils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** Firmware version order and the UTC times of the cloud timers. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void versionsCompareByNumberWithPureDigitsReadAsMajorMinorPatch() {
        assertEquals(1, DateUtil.compareVersion("1.10.0", "1.9.9"));
        assertEquals(0, DateUtil.compareVersion("1.2", "1.2.0"));
        assertEquals(-1, DateUtil.compareVersion("1.2.3", "1.3"));
        assertEquals(1, DateUtil.compareVersion("1234", "1.2.30"));
        assertEquals(0, DateUtil.compareVersion("01200", "1.2.0"));
        assertEquals(-1, DateUtil.compareVersion("1.a", "1.0"));
        assertEquals(-1, DateUtil.compareVersion(null, "1.0"));
        assertEquals("123", DateUtil.formatVersion("123"));
    }

    @Test
    public void aTimerTimeGoesToUtcAndBack() throws Exception {
        assertEquals(1700000000000L, DateUtil.timestampConversion("2023-11-14T22:13:20.000Z"));
        long before = System.currentTimeMillis();
        assertTrue(DateUtil.timestampConversion("not a time") >= before);

        // the next local 00:00 is always ahead: tomorrow's
        String at = DateUtil.getTimeUTC(0, 0);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DATE, 1);
        assertEquals(utc.format(new Date(midnight.getTimeInMillis())), at);
        assertEquals(midnight.getTimeInMillis(), DateUtil.timestampConversion(at));
    }
}
