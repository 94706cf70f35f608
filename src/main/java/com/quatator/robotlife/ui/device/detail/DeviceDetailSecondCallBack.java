package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel flag to ignoreFlagS. The int constructor ignores its argument.
 */
public final class DeviceDetailSecondCallBack implements NewConfimDialog.CallBack {

  public DeviceDetailSecondCallBack() {
  }

  @Override
  public final void onCallBack(boolean cancel) {
    DeviceDetailActivity.ignoreFlagS(cancel);
  }

  public DeviceDetailSecondCallBack(int i) {
  }
}
