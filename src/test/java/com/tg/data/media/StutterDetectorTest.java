package com.tg.data.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The video decoder's stutter count: gaps of 3 x the median frame gap or more are stutters. */
@RunWith(RobolectricTestRunner.class)
public class StutterDetectorTest {

    private static void frameAfter(StutterDetector d, long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        d.onFramePresent();
    }

    @Test
    public void stuttersAreCountedAgainstTheBaselineAndSnapshottedEvery30s() {
        StutterDetector d = new StutterDetector();
        List<StutterStats> snapshots = new ArrayList<>();
        d.onSnapshotCallback = snapshots::add;
        d.onStart();
        d.onFramePresent();
        for (int i = 0; i < 20; i++) frameAfter(d, 33);   // baseline 33 ms, threshold 99 ms
        frameAfter(d, 150);                               // stutter, 51 ms over
        frameAfter(d, 33);
        frameAfter(d, 100);                               // the spike left the baseline alone
        StutterStats now = d.getCurrentStats();
        assertEquals(2, now.count);
        assertEquals(51, now.peakMs);
        assertEquals(0, snapshots.size());

        frameAfter(d, 30_000);
        assertEquals(1, snapshots.size());
        assertEquals(3, snapshots.get(0).count);
        assertEquals(30_000 - 99, snapshots.get(0).peakMs);
    }
}
