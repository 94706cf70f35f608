// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic.request;

public class QuicRequestFinishedInfo {
    public Object metrics;
    public Object url;
    public Object finishedReason;
    public Object exception;
    public Object protocol;
}
