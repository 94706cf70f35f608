// Stand-in for the camera SDK's LAN search socket on the current network.
package com.tg.network.socket;

import android.content.Context;

public class UDPLanSocket extends TGUDPSocket {
    public UDPLanSocket(Context context) {}
}
