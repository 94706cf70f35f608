// Stand-in for the device SDK class IGroupListener (skeleton)
package com.tuya.smart.sdk.api;

public interface IGroupListener {
}
