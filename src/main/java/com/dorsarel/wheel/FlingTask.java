/*
 * Drives fling scrolling of a WheelView as a repeating timer task. WheelGestureListener schedules
 * it every 5 ms. Each run moves totalScrollY by a step proportional to the current velocity and
 * shrinks the velocity by 20 toward zero. Each step posts 1000 so the handler redraws. When the
 * speed falls to 20 or below, the task cancels itself through cancelFuture and posts 2000, and
 * WheelHandler then calls smoothScroll(FLING).
 */
package com.dorsarel.wheel;

import com.dorsarel.lib.view.wheelview.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask
{
  public final WheelView wheelView;
  public float currentVelocity;
  public final float velocity;

  public FlingTask(WheelView wheelView, float velocityY)
  {
    this.wheelView = wheelView;
    this.velocity = velocityY;
    // A marker value meaning that the velocity has not been set yet; the first run replaces it.
    this.currentVelocity = 2.1474836E09F;
  }

  @Override
  public final void run()
  {
    // Clamp the initial velocity to +/-2000
    if (this.currentVelocity == 2.1474836E09F)
      if (Math.abs(this.velocity) > 2000.0F)
      {
        if (this.velocity > 0.0F)
          this.currentVelocity = 2000.0F;
        else
          this.currentVelocity = -2000.0F;
      }
      else
        this.currentVelocity = this.velocity;
    float mCurrentVelocity;
    // At 2000 the velocity loses 20 per run and first reaches 20 on the hundredth run, about half
    // a second at a 5 ms delay.
    if ((Math.abs(this.currentVelocity) >= 0.0F) && (Math.abs(this.currentVelocity) <= 20.0F))
    {
      this.wheelView.cancelFuture();
      this.wheelView.handler.sendEmptyMessage(2000);
      return;
    }
    // The velocity is treated as pixels per second over 10 ms, so 2000 gives a step of 20 px. A
    // positive velocity lowers totalScrollY.
    int delta = (int)(this.currentVelocity * 10.0F / 1000.0F);
    this.wheelView.totalScrollY -= delta;
    // Without looping, bounce back at either end of the list
    if (!this.wheelView.isLoop)
    {
      float itemHeight = this.wheelView.itemHeight;
      float topLimitation = -this.wheelView.initPosition * itemHeight;
      float bottomLimitation = (this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition) * itemHeight;
      // The limits span from the first to the last item, relative to initPosition. Within 0.3 of
      // an item past an end, that limit becomes the position before this step.
      if (this.wheelView.totalScrollY - 0.3D * itemHeight < topLimitation)
        topLimitation = this.wheelView.totalScrollY + delta;
      else if (this.wheelView.totalScrollY + 0.3D * itemHeight > bottomLimitation)
        bottomLimitation = this.wheelView.totalScrollY + delta;
      // Hitting a limit snaps to it and sets the speed to 40 away from the end. That becomes 20
      // below, so the next run stops and hands over to smoothScroll.
      if (this.wheelView.totalScrollY <= topLimitation)
      {
        this.currentVelocity = 40.0F;
        this.wheelView.totalScrollY = ((int)topLimitation);
      }
      else if (this.wheelView.totalScrollY >= bottomLimitation)
      {
        this.wheelView.totalScrollY = ((int)bottomLimitation);
        this.currentVelocity = -40.0F;
      }
    }
    if (this.currentVelocity < 0.0F)
    {
      mCurrentVelocity = this.currentVelocity + 20.0F;
      this.currentVelocity = mCurrentVelocity;
    }
    else
    {
      mCurrentVelocity = this.currentVelocity - 20.0F;
      this.currentVelocity = mCurrentVelocity;
    }
    // Redraw is requested through the handler so that invalidate runs on the handler's thread
    // rather than the timer thread.
    this.wheelView.handler.sendEmptyMessage(1000);
  }
}
