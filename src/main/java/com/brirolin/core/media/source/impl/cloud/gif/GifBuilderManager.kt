/*
 * Runs GIF generation with a disk cache in front of it. Fluent setters collect the device id, data
 * source, frame step, GIF delay and size limits. build derives a cache key from these settings. It
 * either returns the cached file at once or starts a CloudStorageGifDownloader that writes to the
 * cache path and registers the file with GifCacheManager on success. getGifPath yields the same
 * path build uses for the current settings.
 */
package com.brirolin.core.media.source.impl.cloud.gif

import android.content.Context

import com.brirolin.core.media.source.impl.cloud.CloudStorageMediaSource
import com.tg.appcommon.android.TGLog

import java.io.File
import java.security.MessageDigest

class GifBuilderManager(
    private val context: Context,
    private val cacheManager: GifCacheManager = GifCacheManager(context)
) : GifBuilder {

    private val logTag = "GifBuilderManager"

    private var dataSource: CloudStorageMediaSource.DataSource? = null

    /**
     * These defaults differ from the downloader's: gifDelay is 500 instead of 1000, and size
     * limits of 0 replace its 640 by 360 when build copies them over.
     */
    private var frameDelay = 2
    private var gifDelay = 500
    private var maxWidth = 0
    private var maxHeight = 0
    private var deviceId = ""
    private var callback: GifCallback? = null

    private lateinit var downloader: CloudStorageGifDownloader


    override fun deviceId(deviceId: String): GifBuilder {
        this.deviceId = deviceId
        return this
    }

    /**
     * Joins the inputs as uuid_start_step_WxH and hashes them. For example, device d1, start 0,
     * step 2 and 320 by 180 give the MD5 hex of d1_0_2_320x180 followed by _gif. gifDelay is not
     * part of the key, so builds that differ only in it share one cached file.
     */
    fun generateCacheKey(
        uuid: String,
        startTime: Long,
        frameDelay: Int,
        maxWidth: Int,
        maxHeight: Int,
    ): String {
        val uniqueId = StringBuilder()
            .append(uuid)
            .append("_${startTime}")
            .append("_${frameDelay}")
            .append("_${maxWidth}x${maxHeight}")
            .toString()

        val cacheKey = uniqueId.md5Native() + "_gif"
        TGLog.d(logTag, "[generateCacheKey] $cacheKey")
        return cacheKey
    }

    fun String.md5Native(): String {
        val bytes = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, giving 32 characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    override fun dataSource(dataSource: CloudStorageMediaSource.DataSource): GifBuilder {
        this.dataSource = dataSource
        return this
    }


    override fun maxWidth(width: Int): GifBuilder {
        maxWidth = width
        return this
    }

    override fun maxHeight(height: Int): GifBuilder {
        maxHeight = height
        return this
    }

    override fun getGifPath(): String {
        return "${cacheManager.diskCachePath}/${currentCacheKey()}"
    }

    private fun currentCacheKey(): String {
        return generateCacheKey(
            uuid = deviceId,
            startTime = dataSource?.startTime ?: 0L,
            frameDelay = frameDelay,
            maxWidth = maxWidth,
            maxHeight = maxHeight
        )
    }

    override fun callback(callback: GifCallback): GifBuilder {
        this.callback = callback
        return this
    }

    override fun build() {
        TGLog.i(
            logTag, "[into ] start"
        )
        val cacheKey = currentCacheKey()
        val cachedFile = cacheManager.get(cacheKey)
        if (cachedFile != null) {
            TGLog.i(
                logTag, "[into ] Gif cached "
            )
            // A cache hit calls back synchronously on the caller's thread, while a fresh download
            // reports on the main thread.
            callback?.onSuccess(cachedFile)
            return
        }
        TGLog.i(
            logTag, "[into ] Gif download... "
        )
        val downloader = CloudStorageGifDownloader(context, deviceId)
        downloader.apply {
            // dataSource must be set before build; the !! throws otherwise.
            setDataSource(dataSource!!)
            frameDelay = this@GifBuilderManager.frameDelay
            gifDelay = this@GifBuilderManager.gifDelay
            maxWidth = this@GifBuilderManager.maxWidth
            maxHeight = this@GifBuilderManager.maxHeight
            createGif("${cacheManager.diskCachePath}/$cacheKey", object : GifCallback {
                override fun onError(e: Exception) {
                    callback?.onError(e)
                }

                override fun onSuccess(gifFile: File) {
                    // Only a successful GIF is registered with the cache.
                    cacheManager.put(cacheKey, gifFile)
                    callback?.onSuccess(gifFile)
                }
            })
        }

    }

    override fun frameDelay(delay: Int): GifBuilder {
        frameDelay = delay
        return this
    }

    override fun gifDelay(delay: Int): GifBuilder {
        gifDelay = delay
        return this
    }


}
