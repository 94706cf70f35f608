// Stands in for a shrunk exception class of the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns), which no registry serves.
package com.alibaba.sdk.android.httpdns.l;

/** A resolution that was refused, with the reason. */
public class o_2 extends Exception {
    public o_2(String message) {
        super(message);
    }
}
