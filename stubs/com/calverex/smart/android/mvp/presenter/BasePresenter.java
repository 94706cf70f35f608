// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.mvp.presenter;

import android.os.Message;

public class BasePresenter {
    public Object mHandler;
    public Object f_2;
    public boolean handleMessage(Message a0) { return false; }
    public void onDestroy() { }
}
