// Stand-in for the DSBridge result callback a page call receives.
package com.tuya.smart.jsbridge.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
    void complete();
    void setProgressData(T value);
}
