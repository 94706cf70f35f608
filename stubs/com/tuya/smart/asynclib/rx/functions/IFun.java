// Stand-in for the device SDK class IFun (skeleton)
package com.tuya.smart.asynclib.rx.functions;

public class IFun<T, U> {
}
