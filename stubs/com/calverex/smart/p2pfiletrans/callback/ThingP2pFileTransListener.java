// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.p2pfiletrans.callback;

public abstract class ThingP2pFileTransListener {
    public void onFileProgress(int event, int progress, String filename) { }

    public void onFileFinished(int event, String filename, int index, int errCode) { }

    public void onSessionStatusChanged(int sessionId, int sessionStatus) { }

    public void onP2pResponse(int event, int errCode, String data) { }
}
