/*
 * Models the backend's JSON reply, which Gson reads through the SerializedName keys. isSuccess
 * requires ok 1 and code 200, so the defaults (ok 1, code 0) and locally built code -1 failures
 * are never successes. The parse methods re-serialize data and read it with the shared gson,
 * returning null when data is missing or does not fit the target type.
 */
package com.brirolin.core.backend.service.request

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.brirolin.base.toolkit.NotProguard

import java.lang.reflect.Type

@NotProguard
data class HttpResponse(
    @SerializedName("ok") var ok: Int? = 1,
    @SerializedName("code") val code: Int? = 0,
    @SerializedName("msg") val message: String? = null,
    @SerializedName("requestid") val requestId: String? = null,
    @SerializedName("data") val data: JsonElement? = null,
    @SerializedName("status") val status: String? = null,
) {

    val isSuccess: Boolean get() {
        return ok == 1 && code == 200
    }

    fun asJsonObject(): JsonObject? {
        return if (data?.isJsonObject == true) data.asJsonObject else null
    }

    fun asJsonArray(): JsonArray? {
        return if (data?.isJsonArray == true) data.asJsonArray else null
    }

    /*
     *  生成带泛型信息的Type，配合 parse(type) 使用
     */
    inline fun <reified T> genericType(): Type {
        // Example: parse<List<Item>>(genericType<List<Item>>()) keeps the element type that a
        // plain Class would lose.
        return object : TypeToken<T>() {}.type
    }

    /**
     *
     * data 对应的数据体
     *
     */
    fun <T> parse(clazz: Class<T>): T? {
        return runCatching { gson.fromJson(this.data?.toString(), clazz) }.getOrNull()
    }

    fun <T> parse(type: Type): T? {
        return runCatching<T> { gson.fromJson(this.data?.toString(), type) }.getOrNull()
    }

    override fun toString(): String {
        return "HttpResponse(ok=$ok, code=$code, message=$message, requestId=$requestId, data=$data, status=$status)"
    }
}
