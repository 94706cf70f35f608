/*
 * Returns a fresh WifiNetworkSpecifier.Builder on each call, which the connector fills with an
 * SSID and passphrase.
 */
package com.brirolin.module.core.wifi.scan;

import android.net.wifi.WifiNetworkSpecifier;

public final class WifiNetworkSpecifierFactory {

    public static WifiNetworkSpecifier.Builder newSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
