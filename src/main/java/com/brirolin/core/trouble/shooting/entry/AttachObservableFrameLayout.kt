/*
 * A FrameLayout that tells an optional listener about window attachment: true after attaching and
 * false after detaching, each sent after the superclass call. Nothing is sent while the listener
 * is null.
 */
package com.brirolin.core.trouble.shooting.entry

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.util.Consumer
import kotlin.jvm.JvmOverloads

class AttachObservableFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    var attachmentListener: Consumer<Boolean>? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachmentListener?.accept(true)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachmentListener?.accept(false)
    }
}
