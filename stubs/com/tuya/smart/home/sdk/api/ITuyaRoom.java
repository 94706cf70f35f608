// Stand-in for the device SDK class ITuyaRoom (skeleton)
package com.tuya.smart.home.sdk.api;

public class ITuyaRoom {
}
