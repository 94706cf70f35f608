// Stand-in for the device SDK's async observer.
package com.tuya.smart.asynclib.rx;

public interface Observer<T> {
    void push(T event);
}
