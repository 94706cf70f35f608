// Stand-in for the IoT SDK's GIF file cache in the app's cache folder.
package com.brirolin.core.media.source.impl.cloud.gif

import android.content.Context
import java.io.File

class GifCacheManager(context: Context) {
    val diskCachePath: String = File(context.cacheDir, "gif").apply { mkdirs() }.absolutePath

    fun get(key: String): File? = File(diskCachePath, key).takeIf { it.isFile && it.length() > 0 }

    fun put(key: String, file: File) {
        val target = File(diskCachePath, key)
        if (file.absolutePath != target.absolutePath) file.copyTo(target, overwrite = true)
    }
}
