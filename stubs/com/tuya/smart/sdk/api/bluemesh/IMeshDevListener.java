// Stand-in for the device SDK class IMeshDevListener (skeleton)
package com.tuya.smart.sdk.api.bluemesh;

public interface IMeshDevListener {
}
