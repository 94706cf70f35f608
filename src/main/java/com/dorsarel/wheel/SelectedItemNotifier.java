/*
 * Runnable that reports the wheel's current item to its selection listener. It reads
 * getCurrentItem only when it runs, after WheelHandler's 200 ms delay. The null check on the
 * listener is done in WheelHandler before posting, not here.
 */
package com.dorsarel.wheel;

import com.dorsarel.lib.view.wheelview.WheelView;

public final class SelectedItemNotifier
        implements Runnable
{
  public final WheelView wheelView;

  public SelectedItemNotifier(WheelView wheelView)
  {
    this.wheelView = wheelView;
  }

  @Override
  public final void run()
  {
    this.wheelView.onItemSelectedListener.onItemSelected(this.wheelView.getCurrentItem());
  }
}
