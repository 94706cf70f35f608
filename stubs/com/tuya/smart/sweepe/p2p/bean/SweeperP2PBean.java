// Stand-in for the device SDK class SweeperP2PBean (skeleton)
package com.tuya.smart.sweepe.p2p.bean;

public class SweeperP2PBean {
}
