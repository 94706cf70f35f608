/*
 * Statistics is the global entry point: create returns a builder, and enqueue, when enabled,
 * forwards each request to the reporter and then notifies the listener. Unless the ID is one of
 * the two excluded ones, it then appends a display record and fires onUpdated.
 */
package com.brirolin.iot.core.data.statistics

import com.brirolin.iot.core.data.statistics.builtin.BuiltinReporter
import java.util.concurrent.CopyOnWriteArrayList

object Statistics {

    const val SHARED_PARAMS_PREFIX = "TG_"

    var enabled = true

    var reporter: Reporter = BuiltinReporter()
    var listener: ((Request) -> Unit)? = null
    var onUpdated: (() -> Unit)? = null

    fun create(type: String, id: String) = Request.Builder(type, id)

    internal fun enqueue(request: Request) {
        if (enabled) {
            reporter.enqueue(request)
            listener?.invoke(request)
            // Only record-keeping and onUpdated are wrapped, so their failures are swallowed while
            // reporter or listener exceptions still propagate.
            runCatching {
                // 存储Record
                val uniqueId = request.params[Request.UNIQUE_REPORT_ID_NAME] ?: ""
                if (uniqueId != "页面状态切换"
                    && uniqueId != "请求平台接口"
                ) {
                    // For example, id "login" with ext "ok" gives the content "[login]  ok".
                    records.add(
                        StatisticsRecord(
                            deviceId = request.params[Request.PARAM_DEVICE_ID].toString(),
                            time = request.time,
                            content = "[${request.params[Request.UNIQUE_REPORT_ID_NAME]}]  ${request.params[Request.PARAM_EXT]}",
                            originId = request.params[Request.UNIQUE_REPORT_ID_NAME].toString()
                        )
                    )
                    onUpdated?.invoke()
                }
            }
        }
    }

    /**
     * The copy-on-write list lets readers iterate while enqueue appends from other threads.
     */
    val records = CopyOnWriteArrayList<StatisticsRecord>()
}
