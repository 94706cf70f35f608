// Stand-in for the device SDK class P2PErrorCode (skeleton)
package com.tuya.smart.sweepe.p2p.contact;

public class P2PErrorCode {
}
