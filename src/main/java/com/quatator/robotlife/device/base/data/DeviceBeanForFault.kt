/*
 * Wraps a single online flag for a device.
 */
package com.quatator.robotlife.device.base.data

data class DeviceBeanForFault(val isOnline: Boolean)
