// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.mvp.model;

import android.content.Context;
import com.calverex.smart.android.common.utils.SafeHandler;

public class BaseModel {
    public void onDestroy() { }
    protected android.os.Handler mHandler;
    protected android.content.Context mContext;
    public BaseModel(android.content.Context context) { mContext = context; }
    public BaseModel(android.content.Context context, com.calverex.smart.android.common.utils.SafeHandler handler) { mContext = context; mHandler = handler; }
    protected void resultSuccess(int what, Object data) { if (mHandler != null) mHandler.sendMessage(android.os.Message.obtain(mHandler, what, new com.calverex.smart.android.mvp.bean.Result<Object>(data))); }
    protected void resultError(int what, String code, String msg) { if (mHandler != null) mHandler.sendMessage(android.os.Message.obtain(mHandler, what, new com.calverex.smart.android.mvp.bean.Result<Object>(null, code, msg))); }
}
