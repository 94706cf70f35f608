// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic;

public class PublicKeyPinInfo {
    public String hostName;
    public java.util.Set<byte[]> pinsSha256;
    public boolean includeSubdomains;
    public java.util.Date expirationDate;
}
