// Stand-in for the device SDK class CustomThreadFactory (skeleton)
package com.tuya.smart.asynclib.schedulers;

public class CustomThreadFactory {
}
