/*
 * Keeps a registry of video capabilities, forwards lifecycle calls to each in registration order,
 * and chains them as a bitmap pipeline in which each one's output feeds the next. Capabilities
 * need to be registered before init, because init initialises only those already registered and
 * then requests verification status from the server. The response maps names to encoded payloads.
 * Each payload is Base64-decoded, XORed with a fixed key and parsed as JSON, and its status flag
 * is stored so isCapabilityVerified can answer later.
 */
package com.brirolin.core.ability

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.tg.appcommon.android.TGLog
import java.util.concurrent.ConcurrentLinkedQueue

object VideoCapabilityCore {

    /**
     * A concurrent queue lets init, destroy and process iterate while registration adds entries;
     * insertion order is the processing order.
     */
    private val pendingCapabilities = ConcurrentLinkedQueue<VideoCapability>()
    /**
     * Filled by onVerifyResponse, keyed by the names in the server response, and read by
     * isCapabilityVerified.
     */
    private val verifiedResults = HashMap<String, Boolean>()
    private val xorKey = "XOR_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8)

    private fun decryptPayload(encryptedString: String): String {
        // Empty input returns an empty string before any Base64 decoding.
        if (TextUtils.isEmpty(encryptedString)) return ""

        // Base64 解码
        val decodedBytes = Base64.decode(encryptedString, Base64.DEFAULT)
        val keyLen = xorKey.size
        val dataLen = decodedBytes.size

        // XOR 计算
        for (i in 0 until dataLen) {
            // The key repeats cyclically, so with a 4-byte key, data byte 5 is XORed with key byte
            // 1. Applying the same XOR twice restores the original bytes.
            decodedBytes[i] = (decodedBytes[i].toInt() xor xorKey[i % keyLen].toInt()).toByte()
        }

        // 转为字符串
        return String(decodedBytes, Charsets.UTF_8)
    }

    @JvmStatic
    fun init(application: Context?) {
        // Only capabilities registered before this call are initialised, and the server request is
        // sent after them.
        for (capability in pendingCapabilities) {
            capability.init(application)
        }
        fetchConfig()
    }

    @JvmStatic
    fun destroy() {
        for (capability in pendingCapabilities) {
            capability.destroy()
        }
    }

    @JvmStatic
    fun process(bitmap: Bitmap?): Bitmap? {
        // Each capability receives the previous one's output, so a null return reaches every later
        // capability. With none registered, the input comes back unchanged.
        var result: Bitmap? = bitmap
        for (capability in pendingCapabilities) {
            result = capability.process(result)
        }
        return result
    }

    @JvmStatic
    fun registerVideoCapability(videoCapability: VideoCapability?) {
        if (videoCapability == null) {
            return
        }
        // Duplicates are detected by name only, so a second instance with an existing name is
        // ignored, just as a null argument is.
        for (capability in pendingCapabilities) {
            if (capability.name() == videoCapability.name()) {
                TGLog.i(TAG, "${videoCapability.name()} registerVideoCapability: already registered")
                return
            }
        }
        pendingCapabilities.add(videoCapability)
        TGLog.i(TAG, "${videoCapability.name()} registerVideoCapability: success")
    }

    @JvmStatic
    fun isCapabilityVerified(name: String): Boolean {
        // A name the server never reported, or any name queried before the response is handled,
        // gives false.
        return verifiedResults[name] ?: false
    }

    private fun fetchConfig() {
        val pendingNameList = HashMap<String, String>()
        for (capability in pendingCapabilities) {
            pendingNameList["name"] = capability.name()!!
        }
        // Results become available only once onVerifyResponse has processed the reply.
        Http.build()
            .path("v2/config/super-capability")
            .params(pendingNameList)
            .get { onVerifyResponse(it) }
    }

    private fun onVerifyResponse(response: HttpResponse) {
        // On failure only a log line is written, and verifiedResults keeps whatever it held
        // before.
        if (!response.isSuccess) {
            TGLog.i(TAG, "[parse] CODE = $response.code , ERROR = $response.message")
        } else {
            try {
                // The TypeToken keeps the generic Map<String, String> type despite erasure, so
                // parse can build the map.
                val type = object : TypeToken<Map<String, String>>() {}.type
                val respMap: Map<String, String>? =
                    response.parse(type) as Map<String, String>?
                if (respMap == null) {
                    TGLog.i(TAG, "[parse] respMap EMPTY")
                    return
                }
                for ((key, value) in respMap) {
                    val jsonStr: String = decryptPayload(value)
                    val statusValue =
                        JsonParser().parse(jsonStr).asJsonObject.get("status").asBoolean
                    verifiedResults[key] = statusValue
                    TGLog.i(TAG, "[parse] success ret $key -> $statusValue")
                }
            } catch (throwable: Throwable) {
                TGLog.i(TAG, "[parse] exception: $throwable")
            }
        }
    }

    private const val TAG = "VideoCapabilityCore_"
}
