package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel dialog's flag to ignoreDialogResult. The int constructor ignores its argument.
 */
public final class DeviceN3DetailCancelCallBack implements NewConfimDialog.CallBackCancelSec {

  public DeviceN3DetailCancelCallBack() {
  }

  @Override
  public final void onCallBack(boolean action) {
    DeviceN3DetailActivity.ignoreDialogResult(action);
  }

  public DeviceN3DetailCancelCallBack(int i) {
  }
}
