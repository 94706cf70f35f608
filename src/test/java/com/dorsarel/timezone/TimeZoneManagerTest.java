package com.dorsarel.timezone;

import static org.junit.Assert.assertEquals;

import com.dorsarel.lib.livi.sdk.DorsarelSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The robot's time zone as the settings and schedule screens name it. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneManagerTest {

    @Before
    public void setUp() {
        DorsarelSDK.get().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aListedZoneHasItsNameAndOffset() {
        TimeZoneItem item = TimeZoneManager.getInstance().getTimeZoneItem("Asia/Kolkata");
        assertEquals("Kolkata", item.name);
        assertEquals("GMT+5:30", item.offsetName);
        assertEquals("GMT-10:00", TimeZoneManager.getInstance().getTimeZoneItem("Pacific/Honolulu").offsetName);
    }

    @Test
    public void anUnlistedZoneTakesAListedOneOfItsOffsetOrIsUnknown() {
        TimeZoneItem tokyoOffset = TimeZoneManager.getInstance().getTimeZoneItem("Asia/Pyongyang");
        assertEquals(9 * 3600000, tokyoOffset.offset);
        assertEquals("GMT+9:00", tokyoOffset.offsetName);
        TimeZoneItem newfoundland = TimeZoneManager.getInstance().getTimeZoneItem("America/St_Johns");
        assertEquals("unknown", newfoundland.name);
        assertEquals("GMT-3:30", newfoundland.offsetName);
        TimeZoneItem kathmandu = TimeZoneManager.getInstance().getTimeZoneItem("Asia/Kathmandu");
        assertEquals("GMT+5:45", kathmandu.offsetName);
    }
}
