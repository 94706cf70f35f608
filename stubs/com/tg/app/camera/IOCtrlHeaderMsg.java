// Stand-in for the camera SDK's IO-control header: type and payload size, little-endian ints.
package com.tg.app.camera;

public final class IOCtrlHeaderMsg {
    private IOCtrlHeaderMsg() {}

    public static byte[] parseContent(int ioType, int size) { return AVIOCTRLDEFs.ints(ioType, size); }
}
