// Stand-in for the camera SDK's LAN device search over UDP: no device answers here, so the listener is never called.
package com.tg.network.socket;

import com.welveto.custom.base.UDPDevice;

public class TGUDPSocket {
    public interface OnReceiveUDPSocketLister {
        void onReceive(UDPDevice device);
    }

    protected int clientPort;
    protected OnReceiveUDPSocketLister listener;
    protected boolean started;

    public void setClientPort(int port) { clientPort = port; }

    public void setOnReceiveUDPSocketLister(OnReceiveUDPSocketLister l) { listener = l; }

    public void startUDPSocket() { started = true; }

    public void startSearchDevice() {}

    public void stopUDPSocket() { started = false; }
}
