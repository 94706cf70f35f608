/*
 * Implements IError with an empty onError, so any error code and message passed in are dropped.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.library.framwork.net.callback.IError;

public final class NoOpErrorCallBack implements IError {

  public NoOpErrorCallBack() {
  }

  @Override
  public final void onError(int errorCode, String message) {
  }

  public NoOpErrorCallBack(int i) {
  }
}
