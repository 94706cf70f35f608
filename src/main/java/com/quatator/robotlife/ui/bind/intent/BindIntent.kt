package com.quatator.robotlife.ui.bind.intent

/**
 * 绑定页面用户意图
 *
 * 统一处理：手机绑定、邮箱绑定、第三方登录信息绑定、直接登录等场景。
 */
sealed class BindIntent {

    /** 输入邮箱 */
    data class InputEmail(val email: String) : BindIntent()

    /** 输入手机号 */
    data class InputPhone(val phone: String) : BindIntent()

    /** 输入验证码 */
    data class InputVerifyCode(val code: String) : BindIntent()

    /** 点击获取验证码 */
    object ClickGetVerifyCode : BindIntent()

    /** 点击确认绑定 */
    object ClickConfirm : BindIntent()

    /** 初始化第三方信息 */
    data class InitThirdInfo(
        val thirdOpenId: String?,
        val loginType: String?,
        val formType: String?
    ) : BindIntent()

    /** 倒计时 tick */
    object TickCountdown : BindIntent()

    /** 点击跳过，直接登录 */
    object ClickSkipDirectLogin : BindIntent()
}
