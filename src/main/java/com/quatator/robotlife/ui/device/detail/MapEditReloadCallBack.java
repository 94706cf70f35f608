/*
 * Takes the map surface's load result like the load listener does, but sends it to the static
 * MapEditCommonActivity.setSaveFlag; the int constructor ignores its argument.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.widget.RobotMapEditCommonSurfaceView;

public final class MapEditReloadCallBack implements RobotMapEditCommonSurfaceView.CallBack {

  public MapEditReloadCallBack() {
  }

  @Override
  public final void loadMap(boolean success) {
    MapEditCommonActivity.setSaveFlag(success);
  }

  public MapEditReloadCallBack(int i) {
  }
}
