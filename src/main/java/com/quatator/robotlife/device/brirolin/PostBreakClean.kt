/*
 * Posts true only when value equals Int 1, else false.
 */
package com.quatator.robotlife.device.brirolin

internal fun postBreakClean(device: BriroLinDevice, value: Any?) {
    device.isBreakClean.postValue(value == 1)
}
