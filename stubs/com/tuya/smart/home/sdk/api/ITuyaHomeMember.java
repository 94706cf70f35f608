// Stand-in for the device SDK class ITuyaHomeMember (skeleton)
package com.tuya.smart.home.sdk.api;

public class ITuyaHomeMember {
}
