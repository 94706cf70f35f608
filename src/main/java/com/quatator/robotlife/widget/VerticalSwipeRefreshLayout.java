/*
 * A SwipeRefreshLayout that lets children keep horizontal or short drags. It starts its own
 * pull-to-refresh interception only for moves that are mostly vertical and at least 200 pixels
 * from the touch-down point.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    public float downX, downY;

    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(event.getX() - downX);
                float yDiff = Math.abs(event.getY() - downY);
                Log.d("MainActivity", "xDiff:" + xDiff + ",yDiff:" + yDiff);
                if (yDiff < xDiff) {
                    return false;
                }
                if (yDiff < 200) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
