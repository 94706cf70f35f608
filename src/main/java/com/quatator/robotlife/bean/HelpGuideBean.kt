/*
 * Groups quick-start, troubleshooting and manual help entries into three nullable, Serializable
 * lists.
 */
package com.quatator.robotlife.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class HelpGuideBean(
    @JSONField(name = "quick_start")
    val quick_start: List<HelpItemBean>?,

    @JSONField(name = "troubleshooting")
    val troubleshooting: List<HelpItemBean>?,

    val manual: List<ManualBean>?
) : Serializable
