// Stand-in for the device SDK's presenter base: a main-thread handler that feeds handleMessage.
package com.tuya.smart.android.mvp.presenter;

import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

public class BasePresenter {
    protected final SafeHandler mHandler = new SafeHandler(this::handleMessage);

    public boolean handleMessage(Message msg) { return false; }

    public void onDestroy() { mHandler.removeCallbacksAndMessages(null); }
}
