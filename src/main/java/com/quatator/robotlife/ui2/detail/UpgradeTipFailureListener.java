/*
 * On a network failure, resets the controller's lastRequestKey to null; the listener keeps no
 * state apart from that controller reference.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.library.framwork.net.callback.IFailure;

public final class UpgradeTipFailureListener implements IFailure {
    public final DetailAppUpgradeTipController controller;

    public UpgradeTipFailureListener(DetailAppUpgradeTipController controller) { this.controller = controller; }

    @Override
    public void onFailure() {
        controller.lastRequestKey = null;
    }
}
