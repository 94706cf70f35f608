/*
 * Resp wraps a call outcome with a success flag, code, message and optional payload; success()
 * fixes code 0 and an empty message.
 */
package com.brirolin.core.data.structure

data class Resp<T>(
        val success: Boolean,
        val code: Int? = 0,
        val message: String? = "",
        val data: T? = null
) {
    companion object {
        fun <T> success(data: T?) = Resp(true, 0, "", data)

        fun <T> error(code: Int, msg: String) = Resp<T>(false, code, msg, null)

        fun <T> error(code: Int, msg: String, buffer: T?) = Resp<T>(false, code, msg, buffer)
    }
}
