// Stand-in for the device SDK class SweeperP2PDataCallback (skeleton)
package com.tuya.smart.sweepe.p2p.callback;

public class SweeperP2PDataCallback {
}
