// Stands in for the Alibaba Cloud HTTPDNS SDK's result (com.alibaba.sdk.android.httpdns), which no registry serves.
package com.alibaba.sdk.android.httpdns;

import java.util.Arrays;

/** The addresses that a host resolved to, and where they came from. */
public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;
    private final String extras;
    private final boolean expired;
    private final boolean fromDB;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s, String extras, boolean expired, boolean fromDB) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
        this.extras = extras;
        this.expired = expired;
        this.fromDB = fromDB;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    public String getExtras() {
        return extras;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFromDB() {
        return fromDB;
    }

    @Override
    public String toString() {
        return "host:" + host + ", ips:" + Arrays.toString(ips) + ", ipv6s:" + Arrays.toString(ipv6s)
                + ", extras:" + extras + ", expired:" + expired + ", fromDB:" + fromDB;
    }
}
