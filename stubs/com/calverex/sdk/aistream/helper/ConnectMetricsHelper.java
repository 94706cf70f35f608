// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.helper;

import android.os.SystemClock;
import android.util.Log;

import com.calverex.smart.android.aistream.ThingStreamConnectInfo;

/** Times one connect: the connect-info request ("atop"), the socket, and the whole. */
public class ConnectMetricsHelper {
    private static final String TAG = "ai_stream_ConnectMetrics";
    private long connectStart;
    private long atopStart;
    private long socketStart;

    public void connectStart() {
        connectStart = SystemClock.elapsedRealtime();
    }

    public void atopStart() {
        atopStart = SystemClock.elapsedRealtime();
    }

    public void atopEnd(ThingStreamConnectInfo info) {
        Log.i(TAG, "connect info in " + (SystemClock.elapsedRealtime() - atopStart) + " ms: " + info);
    }

    public void socketStart() {
        socketStart = SystemClock.elapsedRealtime();
    }

    public void socketEnd() {
        Log.i(TAG, "socket connected in " + (SystemClock.elapsedRealtime() - socketStart) + " ms");
    }

    public void connectEnd() {
        Log.i(TAG, "connected in " + (SystemClock.elapsedRealtime() - connectStart) + " ms");
    }
}
