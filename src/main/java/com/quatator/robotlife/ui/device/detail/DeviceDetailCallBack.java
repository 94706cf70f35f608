package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel flag to ignoreFlagM. The int constructor ignores its argument.
 */
public final class DeviceDetailCallBack implements NewConfimDialog.CallBack {

  public DeviceDetailCallBack() {
  }

  @Override
  public final void onCallBack(boolean cancel) {
    DeviceDetailActivity.ignoreFlagM(cancel);
  }

  public DeviceDetailCallBack(int i) {
  }
}
