// Stand-in for the IoT SDK's statistics reporter contract.
package com.brirolin.iot.core.data.statistics

interface Reporter {
    fun enqueue(request: Request)
}
