// Stand-in for the device SDK class ITuyaUserPlugin (skeleton)
package com.tuya.smart.interior.api;

public class ITuyaUserPlugin {
}
