// Stand-in for the IoT SDK's object-storage client contract.
package com.brirolin.iot.core.cloud.storage

import android.content.Context

interface ObjectStorage {
    fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer)
    fun destroy()
    fun download(filePath: String, playbackTimeMs: Long)
}
