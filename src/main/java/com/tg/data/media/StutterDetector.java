/*
 * Detects playback stutters by timing the gaps between presented frames against a rolling median
 * of recent normal gaps. onStart clears all state and stamps the session start. onFramePresent,
 * called once per frame, classifies each gap, feeds the baseline ring and the pending Q window,
 * and every 30 s emits a snapshot to the log and the optional callback. onStop checks the final
 * gap and logs session totals, and getCurrentStats reads the same totals at any point. Every
 * public method is synchronized, so the windows and counters are only touched under the instance
 * lock.
 */
package com.tg.data.media;

import android.os.SystemClock;

import androidx.core.util.Consumer;

import com.tg.appcommon.android.TGLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Locale;

/**
 * Stutter detector (session aggregate only).
 *
 * On each frame:
 * - If baseline not ready, or interval < baseline × factor: clear Q and add the interval to the ring
 * - Otherwise: record a stutter and accumulate the interval in the Q window (5 slots); when full, flush all to ring
 * - Once the ring holds BASELINE_WINDOW intervals, the baseline is the ring's median
 *
 * Every 30 s a snapshot is printed for the past 30 s and session-level stats
 * (ratio, density, peak) are accumulated across the full session.
 * At onStop() the final session stats are logged.
 */
public class StutterDetector {

    private static final String TAG = "StutterDetector";

    /**
     * Each present after the first adds one interval, so the baseline needs 21 presents after
     * onStart; no stutter can be recorded before then.
     */
    private static final int BASELINE_WINDOW = 20;
    private static final int Q_WINDOW        = 5;

    /**
     * With a 33 ms baseline the threshold is 99 ms, and only the part of a gap beyond 99 ms counts
     * as stall time.
     */
    private static final float STUTTER_FACTOR    = 3.0f;
    private static final long SNAPSHOT_INTERVAL_MS = 30_000L;

    // Session timing
    private long sessionStartMs;
    /**
     * Zero means no frame seen yet in this session; elapsedRealtime stamps are treated as nonzero.
     */
    private long lastPresentMs;

    // Baseline + Q sliding window over intervals
    private Deque<Long> intervalWindow;  // capacity BASELINE_WINDOW
    /**
     * Holds consecutive stutter gaps. A normal frame clears it, so only a run of 5 stutters
     * reaches the ring, which lets the baseline adapt to a lasting slower frame rate.
     */
    private Deque<Long> qWindow;         // capacity Q_WINDOW (pending stutter intervals)
    private boolean     baselineReady;
    private long        baselineMs;

    // Session aggregate stutter stats
    private int  stutterCount;
    private long stutterTotalMs;
    private long stutterPeakMs;
    private long stutterPeakTimestamp;
    /**
     * The peak start and end stamps are wall-clock times, unlike the elapsedRealtime values used
     * for intervals.
     */
    private long stutterPeakEndTimestamp;
    private long sessionDurationMs;

    // 30-second snapshot accumulators (reset after each snapshot)
    private long lastSnapshotMs;
    private int  snapshot30sCount;
    private long snapshot30sTotalMs;
    private long snapshot30sPeakMs;

    /**
     * Invoked synchronously from onFramePresent while the detector's lock is held.
     */
    public Consumer<StutterStats> onSnapshotCallback;

    public StutterDetector() {
        sessionStartMs    = 0;
        lastPresentMs     = 0;
        intervalWindow    = new ArrayDeque<>(BASELINE_WINDOW);
        qWindow           = new ArrayDeque<>(Q_WINDOW);
        baselineReady     = false;
        baselineMs        = 0;
        stutterCount      = 0;
        stutterTotalMs    = 0;
        stutterPeakMs     = 0;
        stutterPeakTimestamp = 0;
        stutterPeakEndTimestamp = 0;
        sessionDurationMs = 0;
        lastSnapshotMs    = 0;
        snapshot30sCount    = 0;
        snapshot30sTotalMs  = 0;
        snapshot30sPeakMs   = 0;
    }

    /**
     * For an even size this returns the upper middle element: with 20 entries it is sorted index
     * 10, the 11th smallest. An empty deque gives 0.
     */
    private long calculateMedian(Deque<Long> deque) {
        ArrayList<Long> sorted = new ArrayList<>(deque);
        Collections.sort(sorted);
        int size = sorted.size();
        if (size == 0) return 0;
        return sorted.get(size / 2);
    }

    /**
     * stallMs is the excess over the threshold, not the whole gap. The event start is back-dated
     * from the current wall clock by stallMs, and the peak is replaced only on a strictly larger
     * value, so on a tie the earliest event is kept.
     */
    private void recordStutterEvent(long stallMs) {
        stutterCount++;
        stutterTotalMs += stallMs;
        final long nowMs = System.currentTimeMillis();
        long eventStartTs = nowMs - stallMs;
        if (stallMs > stutterPeakMs) {
            stutterPeakMs = stallMs;
            stutterPeakTimestamp = eventStartTs;
            stutterPeakEndTimestamp = nowMs;
        }
        snapshot30sCount++;
        snapshot30sTotalMs += stallMs;
        snapshot30sPeakMs = Math.max(snapshot30sPeakMs, stallMs);
    }

    /**
     * Divides by a fixed 30 s rather than the real elapsed time, e.g. 1500 ms of stalls over 4
     * events gives ratio 0.05 and density 8/min. Peak timestamps are passed as 0, and only the 30
     * s accumulators are reset afterwards.
     */
    private void printSnapshot() {
        float durationMs = 30_000f;
        float ratio = snapshot30sTotalMs / durationMs;
        float density = (snapshot30sCount / 30f) * 60f;
        TGLog.i(TAG, String.format(Locale.US,
                "[snapshot] ratio=%.3f density=%.2f/min peak_ms=%d count=%d baseline_ms=%d (past 30s)",
                ratio, density, snapshot30sPeakMs, snapshot30sCount, baselineMs));
        if (onSnapshotCallback != null) {
            StutterStats s = new StutterStats(
                    ratio, density, snapshot30sPeakMs,
                    0, 0, 30_000, snapshot30sCount);
            onSnapshotCallback.accept(s);
        }
        snapshot30sCount   = 0;
        snapshot30sTotalMs = 0;
        snapshot30sPeakMs  = 0;
    }

    /**
     * Leaves sessionStartMs, lastPresentMs and lastSnapshotMs alone; onStart sets those right
     * after calling this.
     */
    private void reset() {
        intervalWindow.clear();
        qWindow.clear();
        baselineReady        = false;
        baselineMs           = 0;
        stutterCount         = 0;
        stutterTotalMs       = 0;
        stutterPeakMs        = 0;
        stutterPeakTimestamp = 0;
        stutterPeakEndTimestamp = 0;
        sessionDurationMs    = 0;
        snapshot30sCount     = 0;
        snapshot30sTotalMs   = 0;
        snapshot30sPeakMs    = 0;
    }

    public synchronized StutterStats getCurrentStats() {
        // A zero start means onStart has not run. Example: 600 ms of stalls and 3 events over
        // 60000 ms give ratio 0.01 and density 3/min.
        if (sessionStartMs == 0) return StutterStats.EMPTY;
        long elapsedMs = SystemClock.elapsedRealtime() - sessionStartMs;
        if (elapsedMs <= 0) return StutterStats.EMPTY;
        float ratio   = (float) stutterTotalMs / elapsedMs;
        float density = (stutterCount / (float) elapsedMs) * 60_000f;
        return new StutterStats(ratio, density, stutterPeakMs, stutterPeakTimestamp,
                stutterPeakEndTimestamp, elapsedMs, stutterCount);
    }

    public synchronized void onFramePresent() {
        final long nowMs = SystemClock.elapsedRealtime();

        if (lastPresentMs > 0) {
            long intervalMs = nowMs - lastPresentMs;
            long capturedBaseline = baselineMs;

            // Uses >=, so a gap of exactly 3× the baseline counts as an event with 0 ms excess.
            // Example: baseline 40 ms and interval 150 ms give threshold 120 and excess 30.
            if (baselineReady && intervalMs >= capturedBaseline * STUTTER_FACTOR) {
                long excessMs = intervalMs - (long)(capturedBaseline * STUTTER_FACTOR);
                recordStutterEvent(excessMs);

                // A stutter gap is not added to the ring at once; it waits in Q until the run
                // reaches Q_WINDOW.
                qWindow.addLast(intervalMs);
                if (qWindow.size() >= Q_WINDOW) {
                    // Q is full: flush all Q frames into ring
                    while (!qWindow.isEmpty()) {
                        // Moves the five gaps in arrival order, dropping the oldest ring entries
                        // so the ring stays at BASELINE_WINDOW.
                        long freeSlotMs = qWindow.removeFirst();
                        intervalWindow.addLast(freeSlotMs);
                        if (intervalWindow.size() > BASELINE_WINDOW) {
                            intervalWindow.removeFirst();
                        }
                    }
                }
            } else {
                // A normal gap discards any pending stutters, so isolated stalls never affect the
                // baseline.
                qWindow.clear();
                intervalWindow.addLast(intervalMs);
                if (intervalWindow.size() > BASELINE_WINDOW) {
                    intervalWindow.removeFirst();
                }
            }

            // once baseline ring is filled, recompute baseline as its median
            if (intervalWindow.size() >= BASELINE_WINDOW) {
                // Once the ring is full, the median is recomputed on every frame; the log line
                // appears only the first time in each session.
                boolean wasReady = baselineReady;
                baselineMs = calculateMedian(intervalWindow);
                baselineReady = true;
                if (!wasReady) {
                    TGLog.i(TAG, String.format(Locale.US,
                            "[onFramePresent] baseline ready: baseline_ms=%d after %d frames",
                            baselineMs, BASELINE_WINDOW));
                }
            }
        }

        lastPresentMs = nowMs;

        // 30 s snapshot
        if (nowMs - lastSnapshotMs >= SNAPSHOT_INTERVAL_MS) {
            // lastSnapshotMs starts at the session start, so the first snapshot comes 30 s in.
            // Snapshots are only checked when a frame arrives, so a long frame gap delays them.
            printSnapshot();
            lastSnapshotMs = nowMs;
        }
    }

    public synchronized void onStart() {
        reset();
        sessionStartMs = SystemClock.elapsedRealtime();
        lastPresentMs  = 0;
        lastSnapshotMs = sessionStartMs;
        TGLog.i(TAG, String.format(Locale.US,
                "[onStart] session started: session_start_ms=%d", sessionStartMs));
    }

    public synchronized void onStop() {
        final long nowMs = SystemClock.elapsedRealtime();
        // The duration runs from onStart to now on the elapsedRealtime clock.
        sessionDurationMs = nowMs - sessionStartMs;

        // the last gap may itself be a stutter
        if (lastPresentMs > 0 && baselineReady) {
            // A tail stutter updates the session totals and the 30 s accumulators, but no snapshot
            // is printed for it.
            long intervalMs = nowMs - lastPresentMs;
            if (intervalMs >= baselineMs * STUTTER_FACTOR) {
                long excessMs = intervalMs - (long)(baselineMs * STUTTER_FACTOR);
                recordStutterEvent(excessMs);
                TGLog.i(TAG, String.format(Locale.US,
                        "[onStop] tail stutter: excess_ms=%d baseline_ms=%d",
                        excessMs, baselineMs));
            }
        }

        // Both values fall back to 0 when the duration is not positive, avoiding a division by
        // zero.
        float ratio   = sessionDurationMs > 0 ? (float) stutterTotalMs / sessionDurationMs : 0;
        float density = sessionDurationMs > 0 ? (float) stutterCount / sessionDurationMs * 60_000f : 0;
        TGLog.i(TAG, String.format(Locale.US,
                "[onStop] final stats: ratio=%.3f density=%.2f/min peak_ms=%d count=%d session_duration_ms=%d",
                ratio, density, stutterPeakMs, stutterCount, sessionDurationMs));
    }
}
