package com.quatator.robotlife.bean

/**
 *****************************************************************
 * 帮助指南接口数据类
 *****************************************************************
 */
data class HelpGuideUnBoundResponse(
    val status: Int,
    val message: String,
    val data: List<SeriesBean>?
)
