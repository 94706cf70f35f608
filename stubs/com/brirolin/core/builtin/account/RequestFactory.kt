// Stand-in for the IoT SDK's request maker: checks the named arguments and opens a request on the path.
package com.brirolin.core.builtin.account

import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpRequest

object RequestFactory {
    @JvmStatic
    fun buildRequest(value: Any?, valueName: String, consumer: Any?, consumerName: String, path: String): HttpRequest.Builder {
        requireNotNull(value) { "$valueName must not be null" }
        requireNotNull(consumer) { "$consumerName must not be null" }
        return Http.build().path(path)
    }
}
