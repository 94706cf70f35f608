// Stand-in for the device SDK's list listener binder: binds a delegate's listeners to a holder.
package com.tuya.smart.uispec.list.operate;

public interface IOperator<VH> {
    void listenerBind(VH holder);
}
