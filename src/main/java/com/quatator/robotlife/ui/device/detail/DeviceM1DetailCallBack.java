package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the dialog result to ignoreDialogResult. The int argument is unused.
 */
public final class DeviceM1DetailCallBack implements NewConfimDialog.CallBack {

  public DeviceM1DetailCallBack() {
  }

  @Override
  public final void onCallBack(boolean action) {
    DeviceM1DetailActivity.ignoreDialogResult(action);
  }

  public DeviceM1DetailCallBack(int i) {
  }
}
