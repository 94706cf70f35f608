/*
 * Turns a fling gesture on a WheelView into a FlingTask. The task runs on the view's scheduled
 * executor every 5 ms with no initial delay. Only the vertical velocity is used.
 */
package com.dorsarel.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dorsarel.lib.view.wheelview.WheelView;

import java.util.concurrent.TimeUnit;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
  public final WheelView wheelView;

  public WheelGestureListener(WheelView wheelView)
  {
    this.wheelView = wheelView;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // Any running scroll or fling task is cancelled first, so that two tasks never move
    // totalScrollY at the same time.
    this.wheelView.cancelFuture();
    this.wheelView.future = this.wheelView.executor.scheduleWithFixedDelay(new FlingTask(this.wheelView, velocityY), 0L, 5L, TimeUnit.MILLISECONDS);
    // Returning true consumes the fling event.
    return true;
  }
}
