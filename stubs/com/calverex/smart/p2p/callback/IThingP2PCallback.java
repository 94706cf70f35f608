// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.p2p.callback;

public interface IThingP2PCallback {
    /** A negative session id is a failure. */
    void onResult(int sessionId);
}
