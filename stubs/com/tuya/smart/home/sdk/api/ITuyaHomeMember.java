// Stand-in for the device cloud home SDK's ITuyaHomeMember contract (no cloud homes here).
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeMember {
}
