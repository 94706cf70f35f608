/*
 * One troubleshooting entry; like the quick-start entry, but cover_image comes after video_url.
 */
package com.quatator.robotlife.bean

data class TroubleshootingBean(
    val id: Int = 0,
    /**标题*/
    val title: String?,
    val content_type: Int = 0,
    val redirect_url: String?,
    /**视频的url*/
    val video_url: String?,
    /**封面图*/
    val cover_image: String?
)
