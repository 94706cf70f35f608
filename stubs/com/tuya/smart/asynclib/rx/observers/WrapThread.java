// Stand-in for the device SDK class WrapThread (skeleton)
package com.tuya.smart.asynclib.rx.observers;

public class WrapThread<T> {
}
