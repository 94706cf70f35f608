/*
 * Holds a login reply's numeric status, message and fastjson object payload.
 */
package com.quatator.robotlife.bean

import com.alibaba.fastjson.JSONObject

data class BaseLoginResponse(
    val status: Int = 0,
    val message: String? = "",
    val data: JSONObject? = null
)
