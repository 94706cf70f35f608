package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel flag to ignoreDialogResult. The int constructor ignores its argument.
 */
public final class DeviceN3DetailAltCallBack implements NewConfimDialog.CallBack {

  public DeviceN3DetailAltCallBack() {
  }

  @Override
  public final void onCallBack(boolean cancel) {
    DeviceN3DetailActivity.ignoreDialogResult(cancel);
  }

  public DeviceN3DetailAltCallBack(int i) {
  }
}
