package com.quatator.robotlife.ui.bind.state

/**
 * 设置密码页状态
 *
 * @param passwordConfirm 二次确认密码
 */
data class SetPwdState(
    val password: String = "",
    val passwordConfirm: String = "",
    val isLoading: Boolean = false,
    val codeCountdown: Int = 0,
    val access_token: String = ""
)
