// Stand-in for the IoT SDK's scanner holder: hands out the one AccessPointScanImpl.
package com.brirolin.module.core.wifi.scan;

public final class WiFiScanManager {
    private static AccessPointScanImpl scanner;

    private WiFiScanManager() {}

    public static synchronized AccessPointScanImpl scanner() {
        if (scanner == null) scanner = new AccessPointScanImpl();
        return scanner;
    }
}
