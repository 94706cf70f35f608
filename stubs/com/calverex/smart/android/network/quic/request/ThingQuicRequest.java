// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic.request;

import java.util.concurrent.Executor;

public class ThingQuicRequest {
    public byte[] getRequestData() { return null; }
    public Executor getExecutor() { return null; }
    public <R> R getUrl() { return null; }
    public <R> R getHeaders() { return null; }
    public <R> R getMethod() { return null; }
}
