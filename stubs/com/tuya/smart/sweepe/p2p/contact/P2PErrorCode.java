// Stand-in for the device SDK's sweeper P2P error codes.
package com.tuya.smart.sweepe.p2p.contact;

public enum P2PErrorCode {
    ErrorIsNoIPC(-1), ErrorIsConnecting(-2), ErrorIsNoDevice(-3), ErrorIsOffline(-4), ErrorIsNoFile(-5);

    private final int code;

    P2PErrorCode(int code) { this.code = code; }

    public int getCode() { return code; }
}
