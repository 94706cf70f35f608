// Stands in for FastBle (com.clj.fastble), which no registry serves: no Bluetooth link here, so every operation reports that Bluetooth is not available.
package com.clj.fastble.scan;

/** Which devices a scan reports, and for how long it runs. */
public class BleScanRuleConfig {
    private String[] deviceNames;
    private boolean fuzzy;
    private long scanTimeOut = 10000;

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
