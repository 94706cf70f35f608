/*
 * Binds a push id for one vendor channel by POSTing the id, the channel string and a sound list to
 * /v2/push/id. It reports the outcome to the caller's consumer and records it in the public
 * binding fields. The deprecated overload forwards with an empty sound list. Each response
 * overwrites the fields, so they reflect the latest handled response.
 */
package com.brirolin.core.message.distribution

import androidx.core.util.Consumer
import com.alibaba.fastjson.JSON
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Ret
import com.tg.appcommon.android.TGLog
import kotlin.jvm.JvmStatic

object MessagePush {

    /**
     * value is the string sent as the channel parameter and stored in bindingChannel on success.
     */
    enum class PushChannel(val value: String) {
        ALI("aliyun"),
        XIAOMI("xiaomi"),
        OPPO("oppo"),
        VIVO("vivo"),
        HUAWEI("huawei"),
        FCM("google"),
        HONOR("honor"),
    }

    var bindingSuccess: Boolean = false
    var bindingChannel: String = ""
    var bindingId: String = ""
    var bindingError: String = ""

    private fun handleBindingResponse(
        consumer: Consumer<Ret>,
        channel: PushChannel,
        id: String,
        response: HttpResponse,
    ) {
        // The consumer runs before the fields below change, so reading them inside accept still
        // shows the previous binding.
        if (response.isSuccess) {
            consumer.accept(Ret.success())

            bindingSuccess = true
            bindingError = ""
            bindingChannel = channel.value
            bindingId = id
        } else {
            consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))

            bindingSuccess = false
            // A missing code or message falls back to -1 and an empty string, giving for example
            // "-1 ".
            bindingError = "${response.code ?: -1} ${response.message ?: ""}"
            bindingChannel = ""
            bindingId = ""
        }
    }

    @Deprecated(message = "use new requireBinding")
    @JvmStatic
    fun requireBinding(
        id: String,
        channel: PushChannel,
        consumer: Consumer<Ret>,
    ) {
        requireBinding(id, channel, emptyList(), consumer)
    }

    @JvmStatic
    fun requireBinding(
        id: String,
        channel: PushChannel,
        sounds: List<MessagePushSound>,
        consumer: Consumer<Ret>,
    ) {
        TGLog.i("MessagePush_", "[requireBinding] id = $id")
        TGLog.i("MessagePush_", "[requireBinding] channel = $channel")
        TGLog.i("MessagePush_", "[requireBinding] sounds = ${JSON.toJSONString(sounds)}")

        val params: MutableMap<String, Any> = HashMap()
        params["sound"] = sounds

        Http.build()
            .path("/v2/push/id")
            .param("id", id)
            .param("channel", channel.value)
            .params(params)
            .post {
                handleBindingResponse(consumer, channel, id, it)
            }
    }
}
