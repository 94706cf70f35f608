/*
 * Casts mopInstallationStatus to MutableLiveData<Any?> and sets the raw value without type
 * checking.
 */
package com.quatator.robotlife.device.brirolin

import androidx.lifecycle.MutableLiveData

@Suppress("UNCHECKED_CAST")
internal fun postMopInstallationStatus(device: BriroLinDevice, value: Any?) {
    (device.mopInstallationStatus as MutableLiveData<Any?>).value = value
}
