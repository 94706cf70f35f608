// Stand-in for the device SDK's model base: sends results to the presenter's handler as messages.
package com.tuya.smart.android.mvp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;

public abstract class BaseModel {
    protected final Context mContext;
    protected final Handler mHandler;

    /** A model without a handler: its results are dropped. */
    public BaseModel(Context context) { this(context, null); }

    public BaseModel(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    protected void resultSuccess(int what, Object obj) {
        if (mHandler != null) mHandler.sendMessage(Message.obtain(mHandler, what, new Result(obj)));
    }

    protected void resultError(int what, String errorCode, String error) {
        if (mHandler != null) mHandler.sendMessage(Message.obtain(mHandler, what, new Result(errorCode, error)));
    }

    public abstract void onDestroy();
}
