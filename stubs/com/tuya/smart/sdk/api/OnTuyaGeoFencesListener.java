// Stand-in for the device SDK class OnTuyaGeoFencesListener (skeleton)
package com.tuya.smart.sdk.api;

public interface OnTuyaGeoFencesListener {
}
