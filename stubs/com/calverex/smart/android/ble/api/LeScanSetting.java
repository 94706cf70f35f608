// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** How a Bluetooth scan runs, as its builder set it. */
public class LeScanSetting {
    private final long timeout;
    private final boolean repeatFilter;
    private final List<ScanType> scanTypes;

    private LeScanSetting(Builder b) {
        timeout = b.timeout;
        repeatFilter = b.repeatFilter;
        scanTypes = Collections.unmodifiableList(new ArrayList<>(b.scanTypes));
    }

    public long getTimeout() { return timeout; }
    public boolean isRepeatFilter() { return repeatFilter; }
    public List<ScanType> getScanTypes() { return scanTypes; }

    public static class Builder {
        private long timeout;
        private boolean repeatFilter;
        private final List<ScanType> scanTypes = new ArrayList<>();

        public Builder setTimeout(long timeout) { this.timeout = timeout; return this; }
        public Builder setRepeatFilter(boolean repeatFilter) { this.repeatFilter = repeatFilter; return this; }
        public Builder addScanType(ScanType type) { scanTypes.add(type); return this; }
        public LeScanSetting build() { return new LeScanSetting(this); }
    }
}
