// Stand-in for the IoT SDK's device connection states.
package com.brirolin.core.device.facade

enum class Status { CONNECTING, RETRYING, SUCCESS, FAILED, TOKEN_UNAVAILABLE, DISCONNECTED_BY_DEVICE, DISCONNECTED }
