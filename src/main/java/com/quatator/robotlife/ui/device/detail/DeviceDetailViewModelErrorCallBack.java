/*
 * Passes each network error's code and message straight to the static
 * DeviceDetailViewModel.trackDeviceUpgradeCheckError; the int constructor ignores its argument.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.library.framwork.net.callback.IError;

public final class DeviceDetailViewModelErrorCallBack implements IError {

  public DeviceDetailViewModelErrorCallBack() {
  }

  @Override
  public final void onError(int errorCode, String message) {
    DeviceDetailViewModel.trackDeviceUpgradeCheckError(errorCode, message);
  }

  public DeviceDetailViewModelErrorCallBack(int i) {
  }
}
