/*
 * Converts between text and lowercase hex strings, two characters per byte, using UTF-8 for text.
 * The helper uses stringToHex for room names and byteToHex for the frame length.
 */
package com.quatator.robotlife.ui2.settings.room_name

object StringHexConverter {

    /**
     * The formatter adds 256 to a negative Byte, so -1 gives "ff" and every byte yields two
     * characters.
     */
    private fun Byte.toHexChars(): CharSequence {
        return "%02x".format(this)
    }

    @JvmStatic
    fun formatHexByte(b: Byte): String = b.toHexChars().toString()

    fun byteToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            sb.append(
                Integer.toHexString(
                    0xFF and b.toInt()
                ).let {
                    // Masking with 0xFF keeps bytes non-negative, and single digits get a leading
                    // zero, so 10 becomes "0a".
                    if (it.length == 1) "0$it" else it
                }
            )
        }
        return sb.toString().trim();
    }


    /**
     * 将16进制字符串转换为字符串
     * @param hexString 16进制字符串
     * @return 转换后的字符串
     */
    fun hexToString(hexString: String): String {
        return try {
            // An odd-length input drops its last character; a pair that fails to parse throws, and
            // the catch returns an empty string.
            val bytes = ByteArray(hexString.length / 2)
            for (i in bytes.indices) {
                val index = i * 2
                val hex = hexString.substring(index, index + 2)
                bytes[i] = hex.toInt(16).toByte()
            }
            String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 将字符串转换为16进制字符串
     * @param str 要转换的字符串
     * @return 16进制字符串
     */
    fun stringToHex(str: String?): String {
        try {
            // Null and empty input both give an empty string.
            if (str == null || str.isEmpty()) return ""
            val bytes = str.toByteArray(Charsets.UTF_8)
            return bytes.joinToString("") { it.toHexChars() }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}
