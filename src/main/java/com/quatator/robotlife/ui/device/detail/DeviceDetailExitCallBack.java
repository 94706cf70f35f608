package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel flag to ignoreFlagQ. The int constructor ignores its argument.
 */
public final class DeviceDetailExitCallBack implements NewConfimDialog.CallBack {

  public DeviceDetailExitCallBack() {
  }

  @Override
  public final void onCallBack(boolean cancel) {
    DeviceDetailActivity.ignoreFlagQ(cancel);
  }

  public DeviceDetailExitCallBack(int i) {
  }
}
