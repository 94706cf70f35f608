// Stand-in for the device cloud home SDK's ITuyaHomeManager contract (no cloud homes here).
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeManager {
}
