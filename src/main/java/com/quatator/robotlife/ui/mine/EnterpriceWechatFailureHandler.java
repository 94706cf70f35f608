/*
 * Acts as an IFailure callback that forwards a failed network request to
 * EnterpriceWechatActivity.onRequestFailure; the int constructor ignores its argument.
 */
package com.quatator.robotlife.ui.mine;

import com.quatator.library.framwork.net.callback.IFailure;

public final class EnterpriceWechatFailureHandler implements IFailure {
    public EnterpriceWechatFailureHandler() {}

    @Override
    public final void onFailure() {
        EnterpriceWechatActivity.onRequestFailure();
    }

    public EnterpriceWechatFailureHandler(int i) {}
}
