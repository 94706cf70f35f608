// Stand-in for the PPCS link's network probe result bean.
package com.p2p.pppp_api;

public class st_PPCS_NetInfo {
    byte bFlagInternet;
    byte bFlagHostResolved;
    byte bFlagServerHello;
    byte NAT_Type;
    String MyLanIP = "";
    String MyWanIP = "";

    public byte getbFlagInternet() { return bFlagInternet; }
    public byte getbFlagHostResolved() { return bFlagHostResolved; }
    public byte getbFlagServerHello() { return bFlagServerHello; }
    public byte getNAT_Type() { return NAT_Type; }
    public String getMyLanIP() { return MyLanIP; }
    public String getMyWanIP() { return MyWanIP; }
}
