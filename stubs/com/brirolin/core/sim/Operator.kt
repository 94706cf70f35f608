// Stand-in for the IoT SDK's SIM carriers, looked up by the carrier value the backend sends.
package com.brirolin.core.sim

enum class Operator(val value: String) {
    CHINA_MOBILE("china_mobile"), CHINA_UNICOM("china_unicom"), CHINA_TELECOM("china_telecom"), OTHER("other")
}

fun getOperatorByValue(value: String): Operator = Operator.values().firstOrNull { it.value.equals(value, true) } ?: Operator.OTHER
