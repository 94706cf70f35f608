/*
 * Fetches SIM card data for an ICCID with a GET request on a per-card path, then reports the
 * outcome to the consumer as a Resp. The Resp is either a success carrying the formatted SimData
 * or an error.
 */
package com.brirolin.core.sim

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import kotlin.jvm.JvmStatic
import com.brirolin.core.backend.service.request.DeviceRequestBuilder

object SimCardQuery {
    const val TAG = "SimCardQuery_"

    @JvmStatic
    fun require(iccid: String, consumer: Consumer<Resp<SimData>>) {
        DeviceRequestBuilder.checkedRequest(iccid, "iccid", consumer, "consumer")
            .path("/v2/sim/card/$iccid")
            .get(consumer = { response: HttpResponse ->
                if (response.isSuccess) {
                    // A body that cannot be parsed gives error code -1. format() runs before
                    // delivery, so the consumer gets operator already filled in.
                    response.parse(SimData::class.java)?.let { data ->
                        data.format()
                        consumer.accept(Resp.success(data))
                    } ?: consumer.accept(Resp.error(-1, "error while parse from json"))
                } else {
                    // A missing code becomes 0 and a missing message becomes an empty string.
                    consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
                }
            })
    }

}
