// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.bean;

public class SweeperP2PBean {
    public String getData() { return null; }
}
