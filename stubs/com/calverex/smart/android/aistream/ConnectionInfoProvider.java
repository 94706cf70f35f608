// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream;

/** Gives the stream fresh connection info when it reconnects; null when none can be had. */
public interface ConnectionInfoProvider {
    ThingStreamConnectInfo provideConnectInfo(String username);
}
