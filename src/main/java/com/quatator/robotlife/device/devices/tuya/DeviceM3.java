/*
 * Tuya robot device that, on creation, posts true to its only-unbind flag and overrides three
 * rules: when the mop may be washed, when it may be back-washed and which base-station action type
 * to show. Each rule reads the current status and flag holders inherited from TuyaDevice; a null
 * flag value counts as false because each flag check uses Boolean.TRUE.equals.
 */
package com.quatator.robotlife.device.devices.tuya;

import androidx.annotation.NonNull;

import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Status;

public class DeviceM3 extends TuyaDevice {
    public DeviceM3(HomeDeviceInfoBean deviceInfo) {
        super(deviceInfo);
        isSupportOnlyUnbind().postValue(true);
    }

    @Override
    public boolean canWashMop() {
        // Washing is refused while dust collection runs, even with a mop fitted.
        if (getStatusValue() == Status.DustCollection) {
            return false;
        }
        return Boolean.TRUE.equals(getMopInstallationStatus().getValue());
    }

    @Override
    public boolean canBackWashMop() {
        //Can execute backwash mop when: 1.there's mop; 2.mop mode is current; 3.it's smart/cleaning/partial/position cleaning, paused or going to/paused at wash
        return Boolean.TRUE.equals(getMopInstallationStatus().getValue())
                && Boolean.TRUE.equals(isMopModeCurrent().getValue())
                && (getStatusValue() == Status.Smart || getStatusValue() == Status.Cleaning
                || Boolean.TRUE.equals(isPartialClean().getValue()) || Boolean.TRUE.equals(isPositionCleaning().getValue())
                || getStatusValue() == Status.Paused || getStatusValue() == Status.GotoWash
                || getStatusValue() == Status.WashPaused);
    }

    @Override
    public void updateStationType(@NonNull Status status, boolean enableStartPause) {
        BaseStationType type;
        // Only WashMap and DustCollection get their own type here, so for example GotoCharge with
        // enableStartPause true falls to BASE, and DustCollection with it false falls to RETURN.
        if (enableStartPause) {
            if (status == Status.WashMap) {
                type = BaseStationType.STOP_CLEANING;
            } else if (status == Status.DustCollection) {
                type = BaseStationType.STOP_DUST_COLLECTION;
            } else {
                type = BaseStationType.BASE;
            }
        } else {
            if (status == Status.GotoCharge) {
                type = BaseStationType.PAUSE_RECHARGE;
            } else {
                type = BaseStationType.RETURN;
            }
        }
        getStationType().setValue(type);
    }
}
