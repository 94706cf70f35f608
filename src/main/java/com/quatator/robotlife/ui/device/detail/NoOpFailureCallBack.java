/*
 * Implements IFailure with an empty onFailure, giving callers a failure handler that does nothing.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.library.framwork.net.callback.IFailure;

public final class NoOpFailureCallBack implements IFailure {

  public NoOpFailureCallBack() {
  }

  @Override
  public final void onFailure() {
  }

  public NoOpFailureCallBack(int i) {
  }
}
