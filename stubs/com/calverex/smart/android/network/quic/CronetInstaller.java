// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic;

public class CronetInstaller {
    public static void installProvider(Object a0) { }
}
