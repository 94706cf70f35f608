package com.quatator.robotlife.helper.intent

/**
 * 导航事件模型
 * @param targetUrl 目标页面的 URL
 * @param contentType 内容类型
 * @param title 目标页面的标题
 * @param isExternalBrowser 是否通过外部浏览器打开
 */
data class NavigateEvent(
    val targetUrl: String,
    val contentType: Int,
    val title: String,
    val isExternalBrowser: Boolean
)
