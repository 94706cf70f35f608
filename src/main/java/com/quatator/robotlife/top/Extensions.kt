/*
 * Small extension helpers for strings, numbers and views. They detect quote characters, turn dp
 * values into pixels using the system display metrics, load a GIF with rounded corners through
 * Glide, switch a view between shown and removed, and format an Int as upper-case hex. The
 * file-level JvmName lets Java call them as static methods on Extensions.
 */
@file:JvmName("Extensions")

package com.quatator.robotlife.top

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Returns true at the first character found in the set, and false for an empty string. The set is
 * built again on every call.
 */
fun String.containsAnyQuotes(): Boolean {
    val quotes = setOf(
        '\'',      // U+0027 APOSTROPHE ' (ASCII)
        '"',       // U+0022 QUOTATION MARK " (ASCII)
        '\u2018',  // ‘
        '\u2019',  // ’
        '\u201B',  // ‛
        '\u02BC',  // ʼ
        '\u201C',  // “
        '\u201D',  // ”
        '\u201E',  // „
        '\u201F'   // ‟
    )
    return any { it in quotes }
}

/**
 * Uses the system display metrics rather than a context's, so a density of 3.0 turns 2f into 6f.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * cornerRadius is given to RoundedCorners in pixels, not dp.
 */
fun ImageView.loadGifWithRoundedCorners(imgUrl: Any?, cornerRadius: Int = 18) {
    val cornerOption = RequestOptions().transform(RoundedCorners(cornerRadius))

    Glide.with(context)
        .asGif()
        .load(imgUrl)
        .apply(cornerOption)
        .into(this)
}
/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 将Int转换为16进制字符串，最少为指定的位数（默认2位）
 * @param minLength 输出的16进制字符串最小长度，默认2
 * @return 16进制字符串
 */
fun Int.toHexString(minLength: Int = 2): String {
    // The zero flag pads to minLength without cutting longer output, so 10 gives "0A" and 4095
    // gives "FFF".
    return String.format("%0${minLength}X", this)
}

/**
 * 将数值转换为 dp 值 (Int)
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
