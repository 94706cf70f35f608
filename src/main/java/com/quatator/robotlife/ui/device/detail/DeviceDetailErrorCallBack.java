/*
 * Forwards each network error code and message to the static
 * DeviceDetailViewModel.logDeviceUpgradeCheckError; the constructor taking an int ignores its
 * argument.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.library.framwork.net.callback.IError;

public final class DeviceDetailErrorCallBack implements IError {

  public DeviceDetailErrorCallBack() {
  }

  @Override
  public final void onError(int errorCode, String message) {
    DeviceDetailViewModel.logDeviceUpgradeCheckError(errorCode, message);
  }

  public DeviceDetailErrorCallBack(int i) {
  }
}
