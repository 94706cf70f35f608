/*
 * Lists movement commands, each with a string code and an integer code.
 */
package com.quatator.robotlife.device.tuya.data

enum class DirectionControl(val value: String, val inertialValue: Int) {
    FORWARD("forward", 0),
    BACKWARD("backward", 1),
    LEFT("turn_left", 2),
    RIGHT("turn_right", 3),
    STOP("stop", 4),
}
