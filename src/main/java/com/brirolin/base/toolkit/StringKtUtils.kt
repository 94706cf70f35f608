/*
 * Formats millisecond timestamps as text through DateUtil, with variants for a given time zone,
 * with milliseconds, and with the date part removed. It also builds an address string from the
 * identity hash. Non-positive timestamps, and any exception thrown by DateUtil, give an empty
 * string rather than an error. The without-date variants build on the dated ones, so they share
 * that empty-string behaviour.
 */
package com.brirolin.base.toolkit

import java.util.TimeZone

fun Any.address(): String {
    // Uses identityHashCode, so any overridden hashCode is ignored; a hash of 255 gives "0xff".
    return "0x${System.identityHashCode(this).toString(16)}"
}

/** Call forms of the extensions in this file, as callers write them. */
@JvmName("addressOf") fun address(any: Any): String = any.address()
@JvmName("asTimeOf") fun asTime(timeMs: Long): String = timeMs.asTime()
@JvmName("asTimeOf") fun asTime(timeMs: Long, timeZone: TimeZone): String = timeMs.asTime(timeZone)
@JvmName("asTimeWithMsOf") fun asTimeWithMs(timeMs: Long): String = timeMs.asTimeWithMs()

/**
 * 获取字符串对应时间
 * 剔除无效时间数据
 */
fun Long.asTime(): String {
    // Zero and negative values count as missing times and return an empty string without calling
    // DateUtil.
    return if (this > 0) {
        try {
            DateUtil.getStrToTime(this)
        } catch (e: Throwable) {
            ""
        }
    } else {
        ""
    }
}

/**
 * 获取字符串对应时间
 * 剔除无效时间数据
 */
fun Long.asTime(timeZone: TimeZone): String {
    return if (this > 0) {
        try {
            DateUtil.getStrToTime(this, timeZone)
        } catch (e: Throwable) {
            ""
        }
    } else {
        ""
    }
}

/**
 * 获取字符串对应时间, 带毫秒
 * 剔除无效时间数据
 */
fun Long.asTimeWithMs(): String {
    return if (this > 0) {
        try {
            DateUtil.getStrToTimeWithMs(this)
        } catch (e: Throwable) {
            ""
        }
    } else {
        ""
    }
}

/**
 * 获取字符串对应时间, 不带日期
 */
fun Long.asTimeWithoutDate(): String {
    val time = asTime()
    // Keeps the text after the first space; if there is no space, as with the empty string, the
    // whole string is returned.
    return time.substringAfter(' ', time)
}

/**
 * 获取字符串对应时间, 带毫秒，不带日期
 */
fun Long.asTimeMsWithoutDate(): String {
    val time = asTimeWithMs()
    return time.substringAfter(' ', time)
}

/**
 * 获取字符串对应时间, 不带日期
 */
fun Long.asTimeWithoutDate(timeZone: TimeZone): String {
    val time = asTime(timeZone)
    return time.substringAfter(' ', time)
}
