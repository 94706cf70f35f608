// Stand-in for the device SDK's guide mask dismiss listener.
package com.tuya.smart.uispecs.component.mask.listener;

public interface DismissListener {
    void onDismiss();
}
