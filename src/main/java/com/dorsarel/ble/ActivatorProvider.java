/*
 * Gives callers the shared BLE activator through the interface.
 */
package com.dorsarel.ble;

public interface ActivatorProvider {
    static ActivatorProvider get(){
        return BleActivator.getInstance();
    }
}
