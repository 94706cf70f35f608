/*
 * Switches the device's setup mode on or off through cameraDoNotUseMe: keepAwake calls
 * setEnterSetupCMD and leaveAwake calls setLeaveSetupCMD. When disconnected, both return error -1.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer

import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade

class AwakeInstruction(private val device: DeviceFacade) {

    fun keepAwake(consumer: Consumer<Ret>) {
        if (device.connected()) {
            device.cameraDoNotUseMe?.let {
                it.setEnterSetupCMD()
            }
            // Success is reported once connected, even when cameraDoNotUseMe is null and no
            // command is issued.
            consumer.accept(Ret.success())
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    fun leaveAwake(consumer: Consumer<Ret>) {
        if (device.connected()) {
            device.cameraDoNotUseMe?.let {
                it.setLeaveSetupCMD()
            }
            consumer.accept(Ret.success())
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }
}
