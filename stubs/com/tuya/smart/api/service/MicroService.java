// Stand-in for the device SDK's service base class.
package com.tuya.smart.api.service;

public abstract class MicroService {
    public void onDestroy() {}
}
