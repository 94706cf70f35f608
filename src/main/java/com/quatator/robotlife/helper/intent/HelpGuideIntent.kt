/*
 * Defines the requests a help-guide screen can make: loading data, tapping a model or content
 * entry, showing a directory list or a single directory, and retrying. Each data case has a
 * fromUnBound flag that defaults to false; only ShowDirectData declares it as var, so it can
 * change after construction.
 */
package com.quatator.robotlife.helper.intent

import com.quatator.robotlife.bean.HelpModelEntity

/**
 * Since the class is sealed, a when over these cases can skip the else branch. RetryLoad is an
 * object, so it carries no data and every use is the same instance.
 */
sealed class HelpGuideIntent {
    /**
     * 初始化数据
     * @param isBoundPage 是否为绑定页面
     */
    data class InitData(val isBoundPage: Boolean, val fromUnBound: Boolean = false) : HelpGuideIntent()

    /**
     * 点击模型条目
     */
    data class ClickModelItem(val model: HelpModelEntity, val fromUnBound: Boolean = false) : HelpGuideIntent()

    /**
     * 点击内容条目
     */
    data class ClickContentItem(val url: String, val contentType: Int, val title: String, val fromUnBound:Boolean = false) : HelpGuideIntent()

    /**
     * 展示列表数据
     */
    data class ShowDirectData(val models: List<HelpModelEntity>, val expandId: String?, var fromUnBound: Boolean = false) : HelpGuideIntent()

    /**
     * 展示单个目录
     */
    data class ShowSingleDirect(val model: HelpModelEntity, val fromUnBound: Boolean = false) : HelpGuideIntent()

    //重试
    object RetryLoad : HelpGuideIntent()
}
