// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library.connect.options;

/** How long a connection and its service discovery may take. */
public class BleConnectOptions {
    private int connectTimeout;
    private int serviceDiscoverTimeout;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getServiceDiscoverTimeout() {
        return serviceDiscoverTimeout;
    }

    public static class Builder {
        private final BleConnectOptions options = new BleConnectOptions();

        public Builder setConnectTimeout(int timeout) {
            options.connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            options.serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return options;
        }
    }
}
