/*
 * Adapts an Rx error callback to a Resp callback, reporting any Throwable as Resp.error with code
 * -1 and its message, or an empty string.
 */
package com.brirolin.module.camera.query

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp

class ErrorResultConsumer constructor(private val consumer: Consumer<Resp<Device>>) :
    io.reactivex.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        consumer.accept(Resp.error(-1, e.message.orEmpty()))
    }
}
