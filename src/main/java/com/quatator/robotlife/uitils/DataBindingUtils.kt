/*
 * Data-binding adapters that set a view's selection, image, visibility, online look and translated
 * text, plus a click debounce. Only isFastClick keeps state.
 */
package com.quatator.robotlife.uitils

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.quatator.library.language.AppStrings

object DataBindingUtils {

    /**
     * Time in milliseconds of the last click isFastClick accepted. Starting at 0 lets the first
     * click through.
     */
    private var lastClickTime: Long = 0

    @BindingAdapter("myViewSelect")
    @JvmStatic
    fun myViewSelect(view: View, select: Boolean) {
        view.isSelected = select
    }

    @BindingAdapter("imageIconResId")
    @JvmStatic
    fun setViewVisible(view: ImageView, iconId: Int) {
        view.setImageResource(iconId)
    }

    @BindingAdapter("imageIconBitMap")
    @JvmStatic
    fun setViewVisible(view: ImageView, iconId: Bitmap?) {
        // A null bitmap leaves the current image in place.
        iconId?.let {
            view.setImageBitmap(iconId)
        }
    }

    @BindingAdapter("isVisible")
    @JvmStatic
    fun setViewVisible(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * 根据设备在线状态设置View的透明度以及是否可点击
     * @param view View
     * @param isOnline Boolean
     */
    @BindingAdapter("onlineStatus")
    @JvmStatic
    fun setViewOnlineStatus(view: View, isOnline: Boolean) {
        if (isOnline) {
            view.alpha = 1f
            view.isEnabled = true
        } else {
            view.alpha = 0.3f
            // Offline views are dimmed to 30% opacity and disabled.
            view.isEnabled = false
        }
    }

    /**
     * 判断是否是快速点击
     * @return Boolean
     */
    fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        // Example: clicks at 5000 and 5600 ms give false, then true. The rejected click does not
        // update lastClickTime, so a click at 6100 is measured from 5000 and passes.
        return if ((curClickTime - lastClickTime) < 1000) {
            true
        } else {
            lastClickTime = curClickTime
            false
        }
    }

    @BindingAdapter("appStringRes")
    @JvmStatic
    fun setAppStringResource(view: TextView, @StringRes resId: Int) {
        val appText = AppStrings.getText(view.context, resId)
        view.text = appText
    }

}
