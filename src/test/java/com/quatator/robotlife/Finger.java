package com.quatator.robotlife;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: touches a view at its middle through its window's root view, as a finger does on a
 * phone's screen (tests that use it run at {@code qualifiers = "w411dp-h891dp-xxhdpi"}). A view that
 * lies below the window is first scrolled into it, as a user would. The touch must reach the view (or
 * a view inside it, or the list whose row it is): a view that lies on top of it and takes the touch
 * fails the tap, which is then cancelled.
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
        root.dispatchTouchEvent(down);
        View took = taker(root);
        // A list (ListView, GridView) takes the touches on its rows itself and clicks the row under the finger.
        boolean reached = inside(took, target) || took instanceof AdapterView && inside(target, took);
        MotionEvent up = MotionEvent.obtain(now, now + 60, reached ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
        assertTrue(name + "'s middle takes the touch, not " + took, reached);
    }

    private static boolean inside(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) return true;
        }
        return false;
    }

    /** The view that took the touch going on: each ViewGroup's touch target down from the root, as it dispatches. */
    private static View taker(View root) {
        View took = root;
        Object target;
        while (took instanceof ViewGroup && (target = ReflectionHelpers.getField(took, "mFirstTouchTarget")) != null) {
            took = ReflectionHelpers.getField(target, "child");
        }
        return took;
    }
}
