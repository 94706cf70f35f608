// Stand-in for the device SDK class HandlerFactory (skeleton)
package com.tuya.smart.asynclib.schedulers;

public class HandlerFactory {
}
