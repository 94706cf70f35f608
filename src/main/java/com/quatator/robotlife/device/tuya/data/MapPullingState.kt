/*
 * Tracks map pulling and deleting progress; isReady is true for None, Fail and Done.
 */
package com.quatator.robotlife.device.tuya.data

enum class MapPullingState {
    None,
    Pulling,
    Deleting,
    Fail,
    Done;

    fun isReady() = this in arrayOf(None, Fail, Done)
}
