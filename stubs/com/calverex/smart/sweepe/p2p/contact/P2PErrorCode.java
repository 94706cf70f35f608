// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.contact;

public enum P2PErrorCode {
    ErrorIsNoIPC(-1), ErrorIsNoDevice(-2), ErrorIsOffline(-3), ErrorSessionStatus(-4), ErrorIsNoFile(-5);

    private final int code;

    P2PErrorCode(int code) { this.code = code; }

    public int getCode() { return code; }
}
