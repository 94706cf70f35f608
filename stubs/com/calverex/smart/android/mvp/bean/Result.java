// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.mvp.bean;

/** What a model hands its presenter: the data, or an error code and text. */
public class Result<T> {
    private final Object obj;
    private final String errorCode;
    private final String error;

    public Result(Object obj) { this(obj, null, null); }

    public Result(Object obj, String errorCode, String error) {
        this.obj = obj;
        this.errorCode = errorCode;
        this.error = error;
    }

    @SuppressWarnings("unchecked")
    public <O> O getObj() { return (O) obj; }

    public String getErrorCode() { return errorCode; }

    public String getError() { return error; }
}
