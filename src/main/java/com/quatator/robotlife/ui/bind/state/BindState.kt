/*
 * Holds one immutable snapshot of a binding form: contact input, verification code, countdown,
 * loading and error flags, and third-party login identifiers.
 */
package com.quatator.robotlife.ui.bind.state

/**
 * Every field has a default, so BindState() gives an empty form with isPhoneMode true and
 * codeCountdown zero.
 */
data class BindState(
    val isLoading: Boolean = false,
    val phone: String = "",
    val email: String = "",
    val verifyCode: String = "",
    val codeCountdown: Int = 0,
    val isPhoneMode: Boolean = true,
    val errorMsg: String? = "",
    val bindSuccess: Boolean = false,
    /** 第三方 openId */
    val thirdOpenId: String = "",
    /** 登录方式 */
    val loginType: String = "",
    val google_id: String = "",
    /** 表单类型 */
    val formType: String = ""
)
