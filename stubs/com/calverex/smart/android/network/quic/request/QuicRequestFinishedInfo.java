// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic.request;

public class QuicRequestFinishedInfo {
    public final Metrics metrics = new Metrics();
    public String url;
    public int finishedReason;
    public Exception exception;
    public String protocol;
    public static class Metrics { public java.util.Date requestStart, requestEnd, dnsStart, dnsEnd, connectStart, connectEnd, sslStart, sslEnd, sendingStart, sendingEnd, pushStart, pushEnd, responseStart; public Long ttfbMs, totalTimeMs, sentByteCount, receivedByteCount; }
}
