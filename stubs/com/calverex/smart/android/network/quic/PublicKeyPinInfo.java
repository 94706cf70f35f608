// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic;

public class PublicKeyPinInfo {
    public Object hostName;
    public Object pinsSha256;
    public Object includeSubdomains;
    public Object expirationDate;
}
