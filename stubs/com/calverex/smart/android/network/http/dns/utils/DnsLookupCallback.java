// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.http.dns.utils;

import java.net.InetAddress;
import java.util.List;

public interface DnsLookupCallback {
    void onSuccess(List<InetAddress> addresses);

    void onFailure(Exception e);
}
