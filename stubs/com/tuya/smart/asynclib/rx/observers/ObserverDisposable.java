// Stand-in for the device SDK class ObserverDisposable (skeleton)
package com.tuya.smart.asynclib.rx.observers;

public class ObserverDisposable<T> {
}
