// Stand-in for the IoT SDK's Wi-Fi security kinds.
package com.brirolin.module.core.wifi.scan;

public enum WifiCipherType { WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA }
