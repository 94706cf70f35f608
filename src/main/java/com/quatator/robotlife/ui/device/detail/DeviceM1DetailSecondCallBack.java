package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the dialog result to ignoreDialogResult. The int constructor ignores its argument.
 */
public final class DeviceM1DetailSecondCallBack implements NewConfimDialog.CallBack {

  public DeviceM1DetailSecondCallBack() {
  }

  @Override
  public final void onCallBack(boolean action) {
    DeviceM1DetailActivity.ignoreDialogResult(action);
  }

  public DeviceM1DetailSecondCallBack(int i) {
  }
}
