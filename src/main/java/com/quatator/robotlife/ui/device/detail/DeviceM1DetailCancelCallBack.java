package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

/**
 * Forwards the cancel dialog's flag to ignoreDialogResult. The int argument is ignored.
 */
public final class DeviceM1DetailCancelCallBack implements NewConfimDialog.CallBackCancelSec {

  public DeviceM1DetailCancelCallBack() {
  }

  @Override
  public final void onCallBack(boolean action) {
    DeviceM1DetailActivity.ignoreDialogResult(action);
  }

  public DeviceM1DetailCancelCallBack(int i) {
  }
}
