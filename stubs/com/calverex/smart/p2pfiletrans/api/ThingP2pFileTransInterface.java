// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.p2pfiletrans.api;

import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransListener;

public interface ThingP2pFileTransInterface {
    void createP2pFileTransfer(String devId, ThingP2pFileTransListener listener);

    void setSessionId(int sessionId);

    int queryAlbumFile(String album);

    int startDownloadFiles(String album, String dir, String filesJson);

    int cancelUpDownloadFile();

    void destroyP2pFileTransfer();
}
