// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.asynclib.rx.functions;

public class Call<T> {
    public T call() { return null; }
}
