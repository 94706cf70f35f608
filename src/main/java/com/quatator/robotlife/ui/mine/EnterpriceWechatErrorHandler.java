/*
 * Forwards a network request's error code and message to EnterpriceWechatActivity.onRequestError
 * as an IError callback; the int constructor ignores its argument.
 */
package com.quatator.robotlife.ui.mine;

import com.quatator.library.framwork.net.callback.IError;

public final class EnterpriceWechatErrorHandler implements IError {
    public EnterpriceWechatErrorHandler() {}

    @Override
    public final void onError(int code, String msg) {
        EnterpriceWechatActivity.onRequestError(code, msg);
    }

    public EnterpriceWechatErrorHandler(int i) {}
}
