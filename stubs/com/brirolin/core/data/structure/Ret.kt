// Stand-in for the IoT SDK's operation result bean: success flag, code and message.
package com.brirolin.core.data.structure

data class Ret(val success: Boolean, val code: Int = 0, val message: String = "") {
    companion object {
        @JvmStatic fun success() = Ret(true, 0, "")
        @JvmStatic fun error(code: Int, message: String) = Ret(false, code, message)
    }
}
