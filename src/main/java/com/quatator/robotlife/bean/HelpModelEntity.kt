/*
 * Serializable help-guide model record with a picture and an optional guide; name_for_show and
 * help_guide stay mutable after parsing.
 */
package com.quatator.robotlife.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HelpModelEntity(
    val id: String,
    val name: String,
    var name_for_show: String?,
    val pic: String,
    @SerializedName("help_guide") var help_guide: HelpGuideBean?
): Serializable
