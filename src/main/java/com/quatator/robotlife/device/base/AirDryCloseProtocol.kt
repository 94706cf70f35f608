/*
 * Enumerates three air-dry close protocol choices, NONE among them.
 */
package com.quatator.robotlife.device.base

/**
 * 风干关闭协议类型。
 */
enum class AirDryCloseProtocol {
    NONE,
    DP175_SWITCH,
    DP159_TIME_ZERO
}
