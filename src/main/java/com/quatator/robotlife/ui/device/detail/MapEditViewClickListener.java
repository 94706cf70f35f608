/*
 * Forwards each clicked view to the static MapEditCommonActivity.onTipClick; the int constructor
 * ignores its argument.
 */
package com.quatator.robotlife.ui.device.detail;

import android.view.View;

public final class MapEditViewClickListener implements View.OnClickListener {

  public MapEditViewClickListener() {
  }

  @Override
  public final void onClick(View view) {
    MapEditCommonActivity.onTipClick(view);
  }

  public MapEditViewClickListener(int i) {
  }
}
