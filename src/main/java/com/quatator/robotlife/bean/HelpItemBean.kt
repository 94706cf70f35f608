package com.quatator.robotlife.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 *****************************************************************
 * 帮助指南通用项目数据类
 *****************************************************************
 */
data class HelpItemBean(
    val id: Int,
    val title: String,
    @JSONField(name = "content_type") val content_type: Int,
    @JSONField(name = "redirect_url") val redirect_url: String?,
    @JSONField(name = "video_url") val video_url: String?,
    @JSONField(name = "cover_image") val cover_image: String?
) : Serializable
