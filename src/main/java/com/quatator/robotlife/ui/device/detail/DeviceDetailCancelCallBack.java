package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel dialog's flag to ignoreDialogResult. The int argument is ignored.
 */
public final class DeviceDetailCancelCallBack implements NewConfimDialog.CallBackCancelSec {

  public DeviceDetailCancelCallBack() {
  }

  @Override
  public final void onCallBack(boolean action) {
    DeviceDetailActivity.ignoreDialogResult(action);
  }

  public DeviceDetailCancelCallBack(int i) {
  }
}
