package com.quatator.robotlife.bean

/**
 * 谷歌帐号登录实体类
 */
data class GoogleLoginBean(
    val need_bind: Int = 0,
    val login_type: String? = "",
    val third_openid: String? = ""  //用户第三方登录openid
)
