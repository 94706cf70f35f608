// Stand-in for the device SDK's async mapping function.
package com.tuya.smart.asynclib.rx.functions;

public interface IFun<T, R> {
    R call(T value);
}
