/*
 * Pairs a display label with the value sent on the stream channel.
 */
package com.brirolin.core.media.source.impl.live

data class LiveResolutions(
    val label: String,
    val value: Int,
)
