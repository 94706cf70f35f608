/*
 * Shared singleton that hands out reusable scratch buffers stored under string keys in its
 * SoftCache base, plus one Paint per thread; DivisionFinder takes its grid copy from here.
 */
package com.dorsarel.division;

import android.graphics.Paint;

import com.dorsarel.cache.SoftCache;

import java.util.Arrays;

public class PaintCache extends SoftCache {

    /**
     * Returns a 128-int array under "countsBuf", zeroed again on reuse so counts never carry over
     * from a previous caller.
     */
    public int[] getCountsBuffer() {
        int[] ints = (int[]) getBufData("countsBuf");
        if (ints == null) {
            ints = new int[128];
            setBufData("countsBuf", ints);
        } else {
            Arrays.fill(ints, 0);
        }
        return ints;
    }

    /** 每个线程一个 Paint */
    public Paint getPaint() {
        if (threadPaint == null) {
            synchronized (this) {
                if (threadPaint == null) {
                    threadPaint = new ThreadLocal<>();
                }
            }
        }
        Paint paint = threadPaint.get();
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(false);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            threadPaint.set(paint);
        }
        return paint;
    }

    public ThreadLocal<Paint> threadPaint;

    public static PaintCache getInstance() {
        if (instance == null) {
            synchronized (PaintCache.class) {
                if (instance == null) {
                    instance = new PaintCache();
                }
            }
        }
        return instance;
    }

    public static volatile PaintCache instance;

}
