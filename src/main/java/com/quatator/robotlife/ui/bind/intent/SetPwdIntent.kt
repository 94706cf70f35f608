package com.quatator.robotlife.ui.bind.intent

/**
 * 设置密码页面用户意图
 */
sealed class SetPwdIntent {
    /** 输入密码 */
    data class InputPassword(val pwd: String) : SetPwdIntent()

    /** 输入确认密码 */
    data class InputPasswordConfirm(val pwdConfirm: String) : SetPwdIntent()

    /** 点击确认设置 */
    object ClickConfirm : SetPwdIntent()
}
