/*
 * Debugging and I/O helpers: a short text form of byte arrays, reading a whole stream into memory,
 * and dropping an odd Int to the even value below it.
 */
package com.brirolin.base.toolkit

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/** Call form of [ByteArray.readable], as callers write it. */
@JvmName("readableOf") fun readable(bytes: ByteArray?): String = bytes?.readable() ?: "null"

fun ByteArray.readable(): String {
    val size = size
    // Arrays of up to 100 bytes are listed in full, while longer ones show the size and only the
    // first six bytes.
    return if (size <= 100) {
        "$size--[ ${this.joinToString(", ")} ]"
    } else {
        "$size--[ ${this[0]}, ${this[1]}, ${this[2]}, ${this[3]}, ${this[4]}, ${this[5]} ... ]"
    }
}

@Throws(IOException::class)
public fun InputStream.toByteArray() = ByteArrayOutputStream().run {
    // Reads in 16 KiB chunks until read returns -1. The output buffer is closed in finally, but
    // the input stream is not closed here.
    val copyBuffer = ByteArray(1024 * 16)
    try {
        while (true) {
            when (val length = read(copyBuffer)) {
                -1 -> break
                else -> write(copyBuffer, 0, length)
            }
        }
        toByteArray()
    } finally {
        close()
    }
}

fun Int.toEven(): Int {
    // Odd values drop by one, so 7 gives 6 and -3 gives -4.
    return if (this % 2 == 0) this else this - 1
}
