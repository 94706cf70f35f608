package com.quatator.robotlife.ui.index;

import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;

/**
 * Marks the device as offline when the request fails.
 */
final class SetOfflineOnFailure implements IFailure {
    private final HomeDeviceInfoBean bean;

    SetOfflineOnFailure(HomeDeviceInfoBean bean) {
        this.bean = bean;
    }

    /**
     * Only the bean changes here; views show it at their next bind.
     */
    @Override
    public void onFailure() {
        bean.setIs_online(false);
    }
}
