/*
 * Carries WheelView work from timer tasks to the thread of this Handler's Looper. Message 1000
 * redraws the view, and 2000 after a fling starts a FLING smooth scroll. Message 3000, sent when a
 * scroll settles, posts SelectedItemNotifier 200 ms later if a listener is set. Other codes are
 * ignored.
 */
package com.dorsarel.wheel;

import android.os.Handler;
import android.os.Message;

import com.dorsarel.lib.view.wheelview.WheelView;

public final class WheelHandler extends Handler
{
  public final WheelView wheelView;

  public WheelHandler(WheelView wheelView)
  {
    this.wheelView = wheelView;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 2000:
        this.wheelView.smoothScroll(WheelView.Action.FLING);
        break;
      case 3000:
        if (this.wheelView.onItemSelectedListener != null)
          this.wheelView.postDelayed(new SelectedItemNotifier(this.wheelView), 200L);
        break;
      case 1000:
        this.wheelView.invalidate();
    }
  }
}
