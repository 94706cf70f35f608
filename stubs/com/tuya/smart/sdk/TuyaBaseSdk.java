// Stand-in for the device SDK's account region check: no cloud account here, so never a foreign one.
package com.tuya.smart.sdk;

public final class TuyaBaseSdk {
    public static boolean isForeignAccount() { return false; }
}
