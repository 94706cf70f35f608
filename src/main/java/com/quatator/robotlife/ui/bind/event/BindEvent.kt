package com.quatator.robotlife.ui.bind.event

import com.quatator.robotlife.bean.UserInfoBean

/**
 * 绑定页面消息事件
 *
 * 统一处理：手机绑定、邮箱绑定、第三方登录信息绑定、直接登录等场景。
 */
sealed class BindEvent {
    /** 绑定成功 */
    data class BindSuccess(
        val state: Int,
        val userData: UserInfoBean.DataEntity?,
        val msg: String
    ) : BindEvent()

    /** 直接登录成功 */
    data class DirectLoginSuccess(
        val status: Int,
        val userData: UserInfoBean.DataEntity?,
        val msg: String
    ) : BindEvent()

    /** 显示Toast */
    data class ShowToast(val msg: String) : BindEvent()

    /** 关闭加载框 */
    object CloseLoading : BindEvent()

    /** 跳转主页 */
    data class NavigateToMain(val successMsg: String) : BindEvent()
}
