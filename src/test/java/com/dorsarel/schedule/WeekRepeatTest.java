package com.dorsarel.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** A schedule's repeat days and next run, as the schedule list shows them. */
@RunWith(RobolectricTestRunner.class)
public class WeekRepeatTest {
    private final WeekRepeat repeat = WeekRepeat.getInstance();

    @Before
    public void setUp() {
        DorsarelSDK.get().init(RuntimeEnvironment.getApplication());
    }

    private static Timer timer(String loops, String time) {
        Timer timer = new Timer();
        timer.setLoops(loops);
        timer.setTime(time);
        return timer;
    }

    /** Today at hour:minute, days later, as the schedule's next run. */
    private static long expected(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis();
    }

    private static String onlyDay(int daysFromToday) {
        int index = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + daysFromToday) % 7;
        char[] loops = "0000000".toCharArray();
        loops[index] = '1';
        return new String(loops);
    }

    @Test
    public void theScheduleListNamesTheRepeatDays() {
        // ScheduleListAdapter
        assertEquals("Weekdays", repeat.getLoopText(timer("0111110", "08:00")));
        assertEquals("Once", repeat.getLoopText(timer("0000000", "08:00")));
        assertEquals("Everyday", repeat.getLoopText(timer("1111111", "08:00")));
        assertEquals("Weekends", repeat.getLoopText(timer("1000001", "08:00")));
        assertEquals("Sunday,Wednesday,Saturday", repeat.getLoopText(timer("1001001", "08:00")));
    }

    @Test
    public void repeatDaysAreReadAndWrittenSundayFirst() {
        boolean[] days = repeat.parseLoops(timer("0110x1", "08:00"));
        assertArrayEquals(new boolean[]{false, true, true, false, false, true, false}, days);
        assertEquals("0110010", repeat.toBitString(days));
        assertArrayEquals(new boolean[7], repeat.parseLoops(timer(null, "08:00")));
    }

    @Test
    public void theNextRunIsTheFirstSetDayWhoseTimeIsStillAhead() {
        Timer later = timer(onlyDay(2), "12:30");
        repeat.updateNextTime(later);
        assertEquals(expected(2, 12, 30), later.getNextTime());

        // today's time has passed: a week on
        Timer passed = timer(onlyDay(0), "00:00");
        repeat.updateNextTime(passed);
        assertEquals(expected(7, 0, 0), passed.getNextTime());

        // no day set runs every day: tomorrow
        Timer once = timer("0000000", "00:00");
        repeat.updateNextTime(once);
        assertEquals(expected(1, 0, 0), once.getNextTime());
    }
}
