/*
 * When the map surface reports a load result, hands that boolean to the static
 * MapEditCommonActivity.setCancelFlag; the int constructor is unused.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.widget.RobotMapEditCommonSurfaceView;

public final class MapEditLoadCallBack implements RobotMapEditCommonSurfaceView.CallBack {

  public MapEditLoadCallBack() {
  }

  @Override
  public final void loadMap(boolean success) {
    MapEditCommonActivity.setCancelFlag(success);
  }

  public MapEditLoadCallBack(int i) {
  }
}
