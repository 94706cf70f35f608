/*
 * Base for audio processors: subclasses implement emit and hand results to consumer through
 * output, which drops data while consumer is null.
 */
package com.brirolin.core.device.talk

import androidx.core.util.Consumer

abstract class Transform {
    var consumer: Consumer<ByteArray>? = null

    abstract fun emit(pcmDataInput: ByteArray)

    fun output(pcmDataInput: ByteArray) {
        consumer?.accept(pcmDataInput)
    }
}
