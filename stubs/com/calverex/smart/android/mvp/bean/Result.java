// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.mvp.bean;

import com.calverex.smart.google_flip.bean.GoogleFlipAuthCodeBean;

public class Result<T> {
    public GoogleFlipAuthCodeBean getObj() { return null; }
    public <R> R getErrorCode() { return null; }
    public <R> R getError() { return null; }
}
