/*
 * Image helpers for the compressor. They pick a decode sample size from the image bounds, decode a
 * downsampled bitmap, apply the EXIF rotation, and rewrite a file as JPEG at a given quality. The
 * steps work in place on one file path, so saveBitmap replaces the file that later steps read
 * back.
 */
package com.tuya.smart.base.utils.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.tuya.tyutils.logger.TYLogUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil

internal const val TAG = "Basic-Utils-Compressor"


/**
 * 根据图片的宽高比和长边长度计算采样率
 */
@Throws(IOException::class)
internal fun computeSize(tempPicFile: File): Int {
    var mSampleSize: Int
    var width: Int
    var height: Int
    val input = FileInputStream(tempPicFile)
    input.use {
        val onlyBoundsOptions = BitmapFactory.Options()
        // This is a bounds-only decode: no pixels are allocated, and only outWidth and outHeight
        // are filled.
        onlyBoundsOptions.inJustDecodeBounds = true
        onlyBoundsOptions.inSampleSize = 1
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
        width = onlyBoundsOptions.outWidth
        height = onlyBoundsOptions.outHeight
        TYLogUtil.e(TAG, "width : $width")
        TYLogUtil.e(TAG, "height : $height")
    }
    // Odd dimensions are rounded up to even before the ratio is taken, so 3001 becomes 3002.
    if (width % 2 == 1) {
        width++
    }
    if (height % 2 == 1) {
        height++
    }
    val longSide = width.coerceAtLeast(height)
    val shortSide = width.coerceAtMost(height)
    val scale: Float = shortSide.toFloat() / longSide
    // scale is the short side over the long side. Near-square images (scale above 0.5625) use a
    // step table by long side: 3000x4000 gives scale 0.75 and longSide 4000, so the result is 2.
    // Moderately long images divide longSide by 1280, with a minimum of 1. Below 0.5625 the result
    // is ceil(longSide*scale/1280), so 1000x3000 gives ceil(0.78) = 1.
    mSampleSize = when {
        (scale <= 1 && scale > 0.5625) -> {
            when {
                longSide < 1664 -> 1
                longSide < 4990 -> 2
                (longSide > 4990) && (longSide < 10240) -> 4
                else -> (longSide / 1280).let { if (it == 0) 1 else it }
            }
        }
        (scale <= 0.5625) && (scale > 0.5) -> {
            (longSide / 1280).let { if (it == 0) 1 else it }
        }
        else -> ceil(longSide / (1280.0 / scale)).toInt()
    }
    return mSampleSize
}

internal fun deleteFile(filePath: String): Boolean {
    val file = File(filePath)
    // Returns false both when the file is absent and when deletion fails.
    return if (file.exists()) {
        file.delete()
    } else false
}


@Throws(IOException::class)
internal fun determineImageRotation(tempPicPath: String, bitmap: Bitmap): Bitmap {
    val exif = ExifInterface(tempPicPath)
    // A missing orientation tag reads as 0. That value, like any flip value, leaves the matrix at
    // identity, so no rotation is applied.
    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
    TYLogUtil.e(TAG, "orientation : $orientation")
    val m = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            m.postRotate(180f)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            m.postRotate(90f)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            m.postRotate(270f)
        }
    }
    // Returns a filtered bitmap with the matrix applied. The input bitmap is not recycled here.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
}

@Throws(IOException::class)
internal fun qualityCompress(tempPicPath: String, quality: Int) {
    val tempPicFile = File(tempPicPath)
    // Decodes the whole file without sampling, then re-encodes it over itself at the given
    // quality.
    val tempBitmap = loadBitmap(tempPicPath)
    saveBitmap(tempPicFile, tempBitmap, quality)
}

@Throws(IOException::class)
internal fun sampleCompress(tempPicFile: File): Bitmap? {
    val input = FileInputStream(tempPicFile)
    return input.use {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        // computeSize opens its own stream on the same file, so input is still at its start for
        // the decode below.
        options.inSampleSize = computeSize(tempPicFile)
        TYLogUtil.e(TAG, "inSampleSize : ${options.inSampleSize}")
        // Returns null if the data cannot be decoded; realCompress checks for this.
        BitmapFactory.decodeStream(input, null, options)
    }
}

@Throws(IOException::class)
internal fun saveBitmap(tempPicFile: File, tempBitmap: Bitmap, quality: Int = 100) {
    TYLogUtil.e(TAG, "$quality")
    // The old file is removed first. The JPEG is built entirely in memory and only then written to
    // a fresh file at the same path.
    tempPicFile.delete()
    val bytes = ByteArrayOutputStream()
    bytes.use {
        tempBitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
        FileOutputStream(tempPicFile).use { fo ->
            bytes.writeTo(fo)
        }
    }
}

internal fun loadBitmap(picPath: String): Bitmap =
    BitmapFactory.decodeFile(picPath)
