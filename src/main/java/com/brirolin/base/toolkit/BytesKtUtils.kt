/*
 * Extension helpers that split an Int into four bytes in either byte order, format a file's length
 * as KB or MB text, and turn a hex string into bytes.
 */
package com.brirolin.base.toolkit

import java.io.File

/**
 * An Int hold 32 bit, an byte hold 8 bit
*/
fun Int.bigEndian() = byteArrayOf(
    (this ushr 24).toByte(),
    (this ushr 16).toByte(),
    (this ushr 8).toByte(),
    this.toByte()
)

/**
 * Same four bytes as bigEndian in reverse order, so 0x01020304 gives 04, 03, 02, 01.
 */
fun Int.littleEndian() = byteArrayOf(
    this.toByte(),
    (this ushr 8).toByte(),
    (this ushr 16).toByte(),
    (this ushr 24).toByte(),
)

fun File.size(): String {
    // Uses 1024-based units: a 1536-byte file gives "1.50 KB", and MB is used once the length
    // reaches 1048576 bytes.
    val sizeK = length() / 1024.0
    val sizeM = sizeK / 1024.0
    return if (sizeM >= 1) {
        "%.2f MB".format(sizeM)
    } else {
        "%.2f KB".format(sizeK)
    }
}

fun String.unhex(): ByteArray {
    val len = length
    var hex = this
    // An odd-length string gets a leading zero so every pair is complete: "abc" becomes "0abc",
    // giving bytes 0x0a and 0xbc.
    if (len % 2 == 1) {
        hex = "0$hex"
    }
    val result = ByteArray(hex.length / 2)
    var i = 0
    while (i < hex.length) {
        // Each pair parses to 0..255, and toByte wraps values above 127, so "ff" is stored as -1.
        result[i / 2] = hex.substring(i, i + 2).toInt(16).toByte()
        i += 2
    }
    return result
}
