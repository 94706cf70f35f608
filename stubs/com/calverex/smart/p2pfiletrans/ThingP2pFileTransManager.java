// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.p2pfiletrans;

import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransInterface;
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransListener;

/** No device link here: the transfer keeps its listener and reports no session. */
public final class ThingP2pFileTransManager {
    private ThingP2pFileTransManager() { }

    public static ThingP2pFileTransInterface getP2pFileTransfer() {
        return new ThingP2pFileTransInterface() {
            private ThingP2pFileTransListener listener;

            @Override public void createP2pFileTransfer(String devId, ThingP2pFileTransListener l) { listener = l; }
            @Override public void setSessionId(int sessionId) { }
            @Override public int queryAlbumFile(String album) { return -1; }
            @Override public int startDownloadFiles(String album, String dir, String filesJson) { return -1; }
            @Override public int cancelUpDownloadFile() { return 0; }
            @Override public void destroyP2pFileTransfer() { listener = null; }
        };
    }
}
