// Stand-in for the IoT SDK's rule that tells a device access point by its SSID.
package com.brirolin.module.add.ap;

public interface ApMatchRule {
    boolean match(String ssid);
}
