// Stand-in for the PPCS link's session information bean.
package com.p2p.pppp_api;

public class st_PPCS_Session {
    int Skt;
    String RemoteIP = "";
    int RemotePort;
    String MyLocalIP = "";
    String MyWanIP = "";
    int Mode;

    public int getSkt() { return Skt; }
    public String getRemoteIP() { return RemoteIP; }
    public int getRemotePort() { return RemotePort; }
    public String getMyLocalIP() { return MyLocalIP; }
    public String getMyWanIP() { return MyWanIP; }
    public int getMode() { return Mode; }
}
