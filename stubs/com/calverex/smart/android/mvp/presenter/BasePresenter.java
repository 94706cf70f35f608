// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.mvp.presenter;

import android.os.Message;

public class BasePresenter {
    public boolean handleMessage(Message a0) { return false; }
    public void onDestroy() { }
    protected final com.calverex.smart.android.common.utils.SafeHandler mHandler = new com.calverex.smart.android.common.utils.SafeHandler(android.os.Looper.getMainLooper()) { @Override public void handleMessage(android.os.Message msg) { BasePresenter.this.handleMessage(msg); } };
}
