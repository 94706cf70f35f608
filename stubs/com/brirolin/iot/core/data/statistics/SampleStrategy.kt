// Stand-in for the IoT SDK's statistics sampling rule: whether this request is kept.
package com.brirolin.iot.core.data.statistics

fun interface SampleStrategy {
    fun sample(): Boolean?
}
