// Stand-in for the device SDK class Disposable (skeleton)
package com.tuya.smart.asynclib.rx;

public interface Disposable {
}
