// Stand-in for the IoT SDK's GIF result callback.
package com.brirolin.core.media.source.impl.cloud.gif

import java.io.File

interface GifCallback {
    fun onError(e: Exception)
    fun onSuccess(gifFile: File)
}
