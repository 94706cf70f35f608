/*
 * Lazily created singleton, built with double-checked locking on a volatile field. Its public
 * fields cache API implementations, which the static get() methods of DorsarelApi, ShareDeviceApi
 * and WebUrlApi resolve once.
 */
package com.dorsarel.api;

public class ApiHolder {
    public static volatile ApiHolder instance = null;
    public DorsarelApi dorsarelApi;
    public DeviceApi dorsarelImpl;
    public AccountApi deviceCache;
    public ShareDeviceApi shareDeviceApi;
    public WebUrlApi webUrlApi;
    public DeviceControlApi sweeperApi;
    public DeviceTransferApi p2pCallback;

    public static ApiHolder getInstance() {
        if (instance == null) {
            synchronized (ApiHolder.class) {
                if (instance == null) {
                    instance = new ApiHolder();
                }
            }
        }
        return instance;
    }
}
