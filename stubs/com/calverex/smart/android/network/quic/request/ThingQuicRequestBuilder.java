// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic.request;

public class ThingQuicRequestBuilder {
    public static class Builder { private final ThingQuicRequest request = new ThingQuicRequest(); public ThingQuicRequest build() { return request; } }
}
