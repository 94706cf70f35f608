package com.quatator.robotlife.uitils

import com.alibaba.fastjson.JSON

/**
 * The "message" field of a JSON server answer held as text; null when there is none or the text
 * is no JSON object.
 */
val String.message: String?
    get() = runCatching { JSON.parseObject(this)?.getString("message") }.getOrNull()

/**
 * The "status" field of a JSON server answer held as text; -1 when there is none or the text is
 * no JSON object.
 */
val String.status: Int
    get() = runCatching { JSON.parseObject(this)?.getInteger("status") }.getOrNull() ?: -1
