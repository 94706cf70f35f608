package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel flag to ignoreDialogResult. The int argument is ignored.
 */
public final class DeviceN3DetailCallBack implements NewConfimDialog.CallBack {

  public DeviceN3DetailCallBack() {
  }

  @Override
  public final void onCallBack(boolean cancel) {
    DeviceN3DetailActivity.ignoreDialogResult(cancel);
  }

  public DeviceN3DetailCallBack(int i) {
  }
}
