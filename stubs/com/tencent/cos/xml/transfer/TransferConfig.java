// Stands in for the Tencent Cloud COS SDK (com.tencent.cos / com.tencent.qcloud), which no registry serves: the cloud storage is not reachable here, so every transfer fails.
package com.tencent.cos.xml.transfer;

/** How transfers are split; the defaults are used. */
public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
