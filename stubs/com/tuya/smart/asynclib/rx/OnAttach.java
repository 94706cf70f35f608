// Stand-in for the device SDK class OnAttach (skeleton)
package com.tuya.smart.asynclib.rx;

public interface OnAttach<T> {
}
