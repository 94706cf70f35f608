// Stand-in for the camera SDK's IO-control message: a type and its payload.
package com.tg.app.camera;

public class IOCtrlMsg {
    /** Payloads of this type already carry their header. */
    public static final int MSG_TYPE_BINARY = -1;

    public final int ioType;
    public final byte[] ioCtrlBuf;
    public final int ioCtrlBufSize;

    public IOCtrlMsg(int ioType, byte[] buf) {
        this.ioType = ioType;
        this.ioCtrlBuf = buf == null ? new byte[0] : buf;
        this.ioCtrlBufSize = this.ioCtrlBuf.length;
    }
}
