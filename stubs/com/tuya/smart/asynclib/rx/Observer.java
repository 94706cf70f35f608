// Stand-in for the device SDK class Observer (skeleton)
package com.tuya.smart.asynclib.rx;

public interface Observer<T> {
}
