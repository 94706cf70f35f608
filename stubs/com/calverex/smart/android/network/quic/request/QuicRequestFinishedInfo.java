// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic.request;

public class QuicRequestFinishedInfo {
    public final Metrics metrics = new Metrics();
    public static class Metrics { public Long requestStart, requestEnd, dnsStart, dnsEnd, connectStart, connectEnd, sslStart, sslEnd, sendingStart, sendingEnd, pushStart, pushEnd, responseStart, ttfbMs, totalTimeMs, sentByteCount, receivedByteCount; }
    public String url;
    public int finishedReason;
    public Exception exception;
    public String protocol;
}
