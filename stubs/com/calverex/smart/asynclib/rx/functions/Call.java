// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.asynclib.rx.functions;

public interface Call<T> {
    T call();
}
