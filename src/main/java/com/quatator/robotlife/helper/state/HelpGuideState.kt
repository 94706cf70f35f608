package com.quatator.robotlife.helper.state

import com.quatator.robotlife.bean.HelpModelEntity
import com.quatator.robotlife.bean.SeriesBean

/**
 * 已绑定机型帮助引导 - 页面状态
 */
sealed class HelpGuideState {
    /** 加载中 */
    object Loading : HelpGuideState()

    /** 空数据 */
    object Empty : HelpGuideState()

    /** 错误提示 */
    data class Error(val msg: String) : HelpGuideState()

    /** 多设备列表展示 */
    data class ShowAllDeviceList(
        val allModels: List<HelpModelEntity>,
        val expandId: String?,
        val fromUnBound: Boolean = false
    ) : HelpGuideState()

    /** 单设备详情展示 */
    data class ShowSingleDeviceDetail(
        val model: HelpModelEntity
    ) : HelpGuideState()

    /** 层级树列表展示 */
    data class ShowTreeList(
        val seriesList: List<SeriesBean>
    ) : HelpGuideState()

    /** 导航到内容页面 */
    data class NavigateToPage(
        val targetUrl: String,
        val contentType: Int,
        val title: String,
        val isExternalBrowser: Boolean
    ) : HelpGuideState()
}
