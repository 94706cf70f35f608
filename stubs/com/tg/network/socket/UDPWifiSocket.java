// Stand-in for the camera SDK's search socket on a camera's own Wi-Fi.
package com.tg.network.socket;

import android.content.Context;

public class UDPWifiSocket extends TGUDPSocket {
    public UDPWifiSocket(Context context) {}
}
