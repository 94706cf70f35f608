// Stand-in for the device cloud home SDK's ITuyaRoom contract (no cloud homes here).
package com.tuya.smart.home.sdk.api;

public interface ITuyaRoom {
}
