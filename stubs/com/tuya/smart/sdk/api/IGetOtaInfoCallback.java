// Stand-in for the device SDK class IGetOtaInfoCallback (skeleton)
package com.tuya.smart.sdk.api;

public class IGetOtaInfoCallback {
}
