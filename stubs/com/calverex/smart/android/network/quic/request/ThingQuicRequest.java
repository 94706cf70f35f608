// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic.request;

import java.util.concurrent.Executor;

public class ThingQuicRequest {
    public byte[] getRequestData() { return null; }
    public Executor getExecutor() { return null; }
    public java.util.Map<String, String> getHeaders() { return headers; }
    private final java.util.Map<String, String> headers = new java.util.HashMap<>();
    public String getUrl() { return url; }
    private String url;
    public String getMethod() { return method; }
    private String method = "GET";
}
