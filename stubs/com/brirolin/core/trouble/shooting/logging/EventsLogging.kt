// Stand-in for the IoT SDK's event report log: only the answer to an upload is handled, by logging a failure.
package com.brirolin.core.trouble.shooting.logging

import com.brirolin.core.backend.service.request.HttpResponse
import com.tg.appcommon.android.TGLog

object EventsLogging {
    /** A failed upload is logged and not retried. */
    @JvmStatic
    fun onResponse(response: HttpResponse) {
        if (!response.isSuccess) {
            TGLog.i("EventsLogging_", "[upload][onResponse][Error] ${response.code} ${response.message}")
        }
    }
}
