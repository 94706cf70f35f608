/*
 * Empty marker type for BleGattManager's listener, which its handlers cast to BleActivatorSession.
 */
package com.dorsarel.ble;

public interface BleListener {
}
