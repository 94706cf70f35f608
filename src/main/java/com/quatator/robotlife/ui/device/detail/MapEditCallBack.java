/*
 * Passes the confirm dialog's boolean result to the static MapEditCommonActivity.setDialogFlag;
 * the int constructor ignores its argument.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

public final class MapEditCallBack implements NewConfimDialog.CallBack {

  public MapEditCallBack() {
  }

  @Override
  public final void onCallBack(boolean enabled) {
    MapEditCommonActivity.setDialogFlag(enabled);
  }

  public MapEditCallBack(int i) {
  }
}
