// Stand-in for the device SDK class IDevListener (skeleton)
package com.tuya.smart.sdk.api;

public interface IDevListener {
}
