package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel flag to ignoreDialogResult. The int constructor ignores its argument.
 */
public final class DeviceDetailSecondCallBack implements NewConfimDialog.CallBack {

  public DeviceDetailSecondCallBack() {
  }

  @Override
  public final void onCallBack(boolean cancel) {
    DeviceDetailActivity.ignoreDialogResult(cancel);
  }

  public DeviceDetailSecondCallBack(int i) {
  }
}
