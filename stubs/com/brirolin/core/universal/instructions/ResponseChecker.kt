// Stand-in for the IoT SDK's device reply check: logs the reply and tells whether it succeeded.
package com.brirolin.core.universal.instructions

import com.brirolin.core.data.structure.Resp
import com.tg.appcommon.android.TGLog

object ResponseChecker {
    @JvmStatic
    fun check(consumer: Any?, consumerName: String, prefix: String, resp: Resp<*>, tag: String): Boolean {
        requireNotNull(consumer) { "$consumerName must not be null" }
        TGLog.i(tag, prefix + resp)
        return resp.success
    }
}
