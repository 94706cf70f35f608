// Stand-in for the device SDK's cancellable async step.
package com.tuya.smart.asynclib.rx;

public interface Disposable {
    void dispose();
    boolean isDisposed();
}
