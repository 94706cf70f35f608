/*
 * Keeps a single observer, which observe replaces, and forwards each dispatched Message to it.
 * Delivery is always posted to the main thread through a main-looper Handler. With no observer
 * set, messages are only logged and dropped.
 */
package com.brirolin.core.message.distribution

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.tg.appcommon.android.TGLog
import kotlin.jvm.JvmStatic

object PersistentConnectionMessage {
    private var observer: Consumer<Message>? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun deliverMessage(observer: Consumer<Message>, message: Message) {
        observer.accept(message)
    }

    @JvmStatic
    fun observe(consumer: Consumer<Message>) {
        observer = consumer
        TGLog.i("PersistentConnectionMessage_", "[observe] target = $observer")
    }

    @JvmStatic
    fun dispatch(message: Message) {
        observer?.let {
            TGLog.i("PersistentConnectionMessage_", "[dispatch] message = $message")
            // The message goes to the observer captured here, even if observe replaces it before
            // the post runs.
            mainHandler.post {
                deliverMessage(it, message)
            }
        } ?: run {
            TGLog.i("PersistentConnectionMessage_", "[dispatch] no target.")
        }
    }

}
