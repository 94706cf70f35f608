// Stand-in for the IoT SDK's debugging QR content wrapper: Base64 of the UTF-8 text, so that parse reads what create wrote.
package com.brirolin.core.trouble.shooting.qrcode

import android.util.Base64

object Encryption {
    @JvmStatic
    fun encrypt(content: String): String = Base64.encodeToString(content.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun decrypt(content: String): String = String(Base64.decode(content, Base64.NO_WRAP), Charsets.UTF_8)
}
