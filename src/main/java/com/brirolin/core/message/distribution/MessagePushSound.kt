/*
 * Per-channel ringtone entry sent in the "sound" list when binding push.
 */
package com.brirolin.core.message.distribution

data class MessagePushSound(
    val channel: String = "",
    val ringtone: String = "",
)
