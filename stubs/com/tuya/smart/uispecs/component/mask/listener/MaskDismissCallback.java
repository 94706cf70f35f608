// Stand-in for the device SDK's guide mask removal callback.
package com.tuya.smart.uispecs.component.mask.listener;

public interface MaskDismissCallback {
    void onMaskDismiss(int layoutId);
}
