/*
 * Forwards each clicked view to the static MapEditCommonActivity.onViewReady; the int constructor
 * ignores its argument.
 */
package com.quatator.robotlife.ui.device.detail;

import android.view.View;

public final class MapEditClickListener implements View.OnClickListener {

  public MapEditClickListener() {
  }

  @Override
  public final void onClick(View view) {
    MapEditCommonActivity.onViewReady(view);
  }

  public MapEditClickListener(int i) {
  }
}
