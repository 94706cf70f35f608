// Stand-in for the device SDK's async source.
package com.tuya.smart.asynclib.rx;

public interface OnAttach<T> {
    void attach(Observer<? super T> observer);
}
