/*
 * Captures a DeviceN3DetailViewModel, two flags, an index and the dialog at construction, then
 * hands them with the dialog's cancel flag to the static
 * DeviceN3DetailViewModel.dispatchCancelModeConfirm.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

public final class ViewModelConfirmCallBack implements NewConfimDialog.CallBack {
  public final int index;
  public final NewConfimDialog dialog;
  public final DeviceN3DetailViewModel viewModel;
  public final boolean firstFlag;
  public final boolean secondFlag;

  /**
   * All values are fixed here, so each dialog needs its own instance carrying its index and flags.
   */
  public ViewModelConfirmCallBack(DeviceN3DetailViewModel viewModel, boolean firstFlag, boolean secondFlag, int index, NewConfimDialog dialog) {
    this.viewModel = viewModel;
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
    this.index = index;
    this.dialog = dialog;
  }

  @Override
  public final void onCallBack(boolean cancel) {
    DeviceN3DetailViewModel.dispatchCancelModeConfirm(viewModel, firstFlag, secondFlag, index, dialog, cancel);
  }
}
