/*
 * One quick-start entry; id and content_type default to 0, other fields nullable.
 */
package com.quatator.robotlife.bean

data class QuickStartBean(
    val id: Int = 0,
    /**标题*/
    val title: String?,
    val content_type: Int = 0,
    val redirect_url: String?,
    /**封面图*/
    val cover_image: String?,
    /**视频的url*/
    val video_url: String?
)
