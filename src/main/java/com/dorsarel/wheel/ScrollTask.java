/*
 * Eases a WheelView by a given pixel distance on a repeating timer. Each run moves a tenth of the
 * distance still left, and at least one pixel. After a move it posts 1000 to redraw. It stops when
 * one pixel or less remains, or when a non-looping wheel would pass either end; it then cancels
 * the task and posts 3000 so WheelHandler can report the selection.
 */
package com.dorsarel.wheel;

import com.dorsarel.lib.view.wheelview.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask
{
  public final WheelView wheelView;
  public int totalDistance;
  public int remainingDistance;
  public int step;

  public ScrollTask(WheelView wheelView, int remainingDistance)
  {
    this.wheelView = wheelView;
    this.totalDistance = remainingDistance;
    // A marker that the first run replaces with the requested distance.
    this.remainingDistance = 2147483647;
    this.step = 0;
  }

  @Override
  public final void run()
  {
    if (this.remainingDistance == 2147483647)
      this.remainingDistance = this.totalDistance;
    // Move a tenth of the remaining distance, at least one pixel
    this.step = (int)(this.remainingDistance * 0.1F);
    if (this.step == 0)
    {
      if (this.remainingDistance < 0)
        this.step = -1;
      else
        this.step = 1;
    }
    // The stop check comes after the step is computed, so the final pixel is left unmoved.
    if (Math.abs(this.remainingDistance) <= 1)
    {
      this.wheelView.cancelFuture();
      this.wheelView.handler.sendEmptyMessage(3000);
      return;
    }
    this.wheelView.totalScrollY += this.step;
    // Without looping, stop at either end of the list
    if (!this.wheelView.isLoop)
    {
      float itemHeight = this.wheelView.itemHeight;
      float topLimitation = -this.wheelView.initPosition * itemHeight;
      float bottomLimitation = (this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition) * itemHeight;
      if ((this.wheelView.totalScrollY <= topLimitation) || (this.wheelView.totalScrollY >= bottomLimitation))
      {
        // The step is undone, so totalScrollY stays inside the item range instead of resting on or
        // past the limit.
        this.wheelView.totalScrollY -= this.step;
        this.wheelView.cancelFuture();
        this.wheelView.handler.sendEmptyMessage(3000);
        return;
      }
    }
    this.wheelView.handler.sendEmptyMessage(1000);
    // The distance shrinks only after a successful move, not on the stopping paths.
    this.remainingDistance -= this.step;
  }
}
