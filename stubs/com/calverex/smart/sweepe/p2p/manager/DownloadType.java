// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.manager;

public class DownloadType {
    public static Object P2PDownloadTypeStill;
}
