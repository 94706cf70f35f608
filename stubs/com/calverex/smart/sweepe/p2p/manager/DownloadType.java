// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.manager;

/** Fetch the robot's map files once, or keep fetching them. */
public enum DownloadType {
    P2PDownloadTypeOnce(0), P2PDownloadTypeStill(1);

    private final int type;

    DownloadType(int type) { this.type = type; }

    public int getType() { return type; }
}
