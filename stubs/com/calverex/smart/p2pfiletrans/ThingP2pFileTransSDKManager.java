// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.p2pfiletrans;

public final class ThingP2pFileTransSDKManager {
    public static final class Builder {
        public void build() { }
    }

    /** The transfer library's global state; nothing to release here. */
    public static final class Sdk {
        public void deInitP2pFileTransSDK() { }
    }

    private static final Sdk SDK = new Sdk();

    private ThingP2pFileTransSDKManager() { }

    public static Builder getBuilder() { return new Builder(); }

    public static Sdk getP2pFileTransSDK() { return SDK; }
}
