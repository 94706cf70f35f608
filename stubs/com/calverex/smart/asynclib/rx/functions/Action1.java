// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.asynclib.rx.functions;

public interface Action1<T> {
    void call(T t);
}
