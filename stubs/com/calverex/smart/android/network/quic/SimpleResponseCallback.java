// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic;

import java.util.List;
import okhttp3.HttpUrl;

public interface SimpleResponseCallback {
    void downgradeToOkhttp();
    void failed(String a0, String a1);
    void handlingResponse(int a0, String a1, HttpUrl a2, List<java.util.Map.Entry<String,String>> a3);
    public static class Entry { }
}
