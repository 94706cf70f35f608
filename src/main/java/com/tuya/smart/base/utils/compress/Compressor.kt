/*
 * Compresses an image from a path or content Uri into a JPEG in a cache directory and returns the
 * path of that copy. The Builder opens the source stream and collects the settings. compress
 * copies the stream to a timestamped file. Only if the copy exceeds maxSize does it downsample,
 * fix the EXIF rotation and save at the builder quality, then lower the quality step by step until
 * the file fits or the floor is reached. The first compress call consumes and closes the source
 * stream.
 */
package com.tuya.smart.base.utils.compress

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * 使用该类可以将大尺寸图片压缩到一个合适范围内。
 */
class Compressor(val builder: Builder) {

    companion object {

        /**
         * Default size threshold in bytes: 600 KiB, which is 614400.
         */
        const val MAX_SIZE = 600 * 1024L

        const val DEFAULT_COMPRESS_QUALITY = 60
        const val MIN_QUALITY = 40
        const val MAX_QUALITY = 100
        const val DIMINISHING_QUALITY = 10

        fun with(context: Context) = Builder(context)
    }

    /**
     * cachePath, maxSize and the stream are read from the builder once, here. quality is read from
     * the builder later, at compress time.
     */
    private var cachePath: String = builder.cachePath
    private var maxSize: Long = builder.maxSize
    private var originalInputStream: InputStream? = builder.originalInputStream

    /**
     * 验证是否需要压缩
     */
    private fun checkNeedCompress(tempPicPath: String): Boolean {
        // A missing file counts as not needing compression, which also ends the quality loop.
        if (!File(tempPicPath).exists()) {
            return false
        }
        return File(tempPicPath).length() > maxSize
    }

    /**
     * 将选择的照片复制到指定目录，方便后续operate
     */
    @Throws(IOException::class)
    private fun copy2cache(tempPicPath: String): File {
        // Removes any earlier file at this path so the copy starts from an empty file.
        deleteFile(tempPicPath)
        val file = File(tempPicPath)
        // With no source stream nothing is written and the file is never created, so compress
        // returns null. use closes the source after copying.
        originalInputStream?.use { input ->
            file.outputStream().use {
                input.copyTo(it)
            }
        }
        return file
    }

    @Throws(IOException::class)
    private fun loopQualityCompress(tempPicPath: String) {
        var quality = MAX_QUALITY
        // Quality drops by 10 before each pass: 90, 80, 70, 60, 50, 40. It then stops because 40
        // is not above MIN_QUALITY, so there are at most six re-encodes, each of which decodes the
        // current file again.
        while (checkNeedCompress(tempPicPath) && quality > MIN_QUALITY) {
            quality -= DIMINISHING_QUALITY
            qualityCompress(tempPicPath, quality)
        }
    }

    @Throws(IOException::class)
    private fun realCompress(tempPicPath: String) {
        val file = File(tempPicPath)
        val bitmap = sampleCompress(file)
        if (bitmap != null) {
            // The sampled bitmap is rotated and saved at builder.quality (60 by default). If
            // decoding failed, the file stays as it was copied.
            saveBitmap(file, determineImageRotation(tempPicPath, bitmap), builder.quality)
        }
        // The loop restarts from 100 whatever builder.quality was, so if the file is still too
        // large its first pass re-encodes the saved JPEG at 90.
        loopQualityCompress(tempPicPath)
    }

    /**
     * 压缩动作的具体执行
     */
    @Throws(IOException::class)
    fun compress(): String? {
        File(cachePath).mkdirs()
        // The file name is the current time in milliseconds. copy2cache deletes any existing file
        // with that name.
        val path = cachePath + File.separator + System.currentTimeMillis() + ".jpg"
        copy2cache(path)
        if (checkNeedCompress(path)) {
            realCompress(path)
        }
        // Returns null when no file was produced, for example when no source was loaded.
        return if (File(path).exists()) path else null
    }


    class Builder(private var context: Context) {
        internal var path: String? = null
        internal var uri: Uri? = null
        internal var originalInputStream: InputStream? = null
        internal var cachePath: String = context.cacheDir.absolutePath
        internal var maxSize: Long = MAX_SIZE
        internal var quality: Int = DEFAULT_COMPRESS_QUALITY

        /**
         * 发起压缩动作的 Uri
         */
        @Throws(FileNotFoundException::class)
        fun load(uri: Uri): Builder {
            this.uri = uri
            // A null descriptor fails here with a NullPointerException. The AutoCloseInputStream
            // closes the descriptor when the stream is closed.
            this.originalInputStream = context.contentResolver.openFileDescriptor(uri, "r")!!.run {
                ParcelFileDescriptor.AutoCloseInputStream(this)
            }
            return this
        }

        /**
         * 发起压缩动作的 path
         */
        @Throws(FileNotFoundException::class)
        fun load(path: String): Builder {
            this.path = path
            val file = File(path)
            // The file is opened now, so a missing path throws here rather than in compress.
            this.originalInputStream = FileInputStream(file)

            return this
        }

        /**
         * 压缩后图片的存储目录，默认为当前app的 cache 目录
         */
        fun cachePath(cachePath: String): Builder {
            this.cachePath = cachePath
            return this
        }

        /**
         * 图片压缩的质量，默认为 60，即 60%
         */
        fun quality(quality: Int): Builder {
            this.quality = quality
            return this
        }

        /**
         * 设置最大的尺寸，如果超过该尺寸，那么就需要进行压缩，否则不需要进行压缩动作
         */
        fun maxSize(maxSize: Long): Builder {
            this.maxSize = maxSize
            return this
        }

        /**
         * 执行压缩动作
         */
        @Throws(IOException::class)
        fun compress() = Compressor(this).compress()
    }
}
