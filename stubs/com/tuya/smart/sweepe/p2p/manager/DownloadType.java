// Stand-in for the device SDK's sweeper file kinds to download: 0 map and path files, 1 stream files.
package com.tuya.smart.sweepe.p2p.manager;

public enum DownloadType {
    NORMAL(0), STREAM(1);

    private final int type;

    DownloadType(int type) { this.type = type; }

    public int getType() { return type; }
}
