/*
 * Events the set-password screen receives: a toast, success, or main-page navigation.
 */
package com.quatator.robotlife.ui.bind.event

/**
 * 设置密码消息事件
 */
sealed class SetPwdEvent {
    data class ShowToast(val msg: String) : SetPwdEvent()
    object SetPwdSuccess : SetPwdEvent()
    /** 跳转主页 */
    object NavigateToMain : SetPwdEvent()
}
