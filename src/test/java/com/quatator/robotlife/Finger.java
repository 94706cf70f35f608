package com.quatator.robotlife;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: touches a view at its middle through its window's root view, as a finger does on a
 * phone's screen (tests that use it run at {@code qualifiers = "w411dp-h891dp-xxhdpi"}). A view that
 * lies below the window is first scrolled into it, as a user would.
 */
public final class Finger {
    private Finger() {
    }

    /** The window's root of the view: the activity's or the dialog's decor view. */
    public static View root(View view) {
        return view.getRootView();
    }

    public static void tap(View target) {
        ShadowLooper.idleMainLooper();
        target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View root = root(target);
        String name = target.getId() == View.NO_ID ? target.toString() : target.getResources().getResourceEntryName(target.getId());
        assertTrue(name + " is shown", target.isShown());
        assertTrue(name + " has a size: " + target.getWidth() + "x" + target.getHeight(), target.getWidth() > 0 && target.getHeight() > 0);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        assertTrue(name + "'s middle (" + x + ", " + y + ") lies in the window " + root.getWidth() + "x" + root.getHeight(),
                x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }
}
