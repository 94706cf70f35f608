// Stand-in for the IoT SDK's built-in statistics reporter: keeps the latest requests in memory (no statistics backend here).
package com.brirolin.iot.core.data.statistics.builtin

import com.brirolin.iot.core.data.statistics.Reporter
import com.brirolin.iot.core.data.statistics.Request
import java.util.concurrent.ConcurrentLinkedDeque

class BuiltinReporter : Reporter {
    val pending = ConcurrentLinkedDeque<Request>()

    override fun enqueue(request: Request) {
        pending.addLast(request)
        while (pending.size > 200) pending.pollFirst()
    }
}
