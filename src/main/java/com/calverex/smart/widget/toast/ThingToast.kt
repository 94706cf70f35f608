/*
 * Builds a custom toast from a ThingToastBuildConfig and shows it centered in one of three
 * layouts. show() picks the layout: text only when neither a drawable nor a URI icon is set, a
 * local drawable when one is set (it wins over a URI), or else an image loaded by Fresco from the
 * URI. Each path inflates its layout, fills its views, applies the default theme and then the
 * optional configured theme, and passes the view to showToast. showToast keeps the toast it
 * creates so cancel() can dismiss it.
 */
package com.calverex.smart.widget.toast

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.facebook.drawee.backends.pipeline.Fresco
import com.calverex.smart.baseuicomponents.R
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.toast.api.IThingToast
import com.calverex.utilscore.ui.ToastNougat
import com.calverex.smart.widget.utils.ToastUtils

internal class ThingToast(
    val context: Context,
    val builderConfig: ThingToastBuildConfig
) : IThingToast {

    /**
     * Holds only the latest toast; a second show() replaces the reference, so cancel() no longer
     * reaches the earlier toast.
     */
    private var mToast: Toast? = null

    /**
     * show icon and text
     */
    private fun showIconText() {
        val toastRoot = LayoutInflater.from(context).inflate(R.layout.widget_thing_icon_toast, null)
        val tvTip = toastRoot.findViewById<ThingTextView>(R.id.tv_widget_thing_icon_toast_tip)
        val ivIcon = toastRoot.findViewById<ImageView>(R.id.iv_widget_thing_icon_toast_icon)
        // Each view is hidden when its value is absent, so an icon-only or text-only toast takes
        // no space for the missing part.
        if (builderConfig.content.isNullOrEmpty()) {
            tvTip.visibility = View.GONE
        } else {
            tvTip.visibility = View.VISIBLE
        }
        if (builderConfig.iconDraw == null){
            ivIcon.visibility = View.GONE
        } else {
            ivIcon.visibility = View.VISIBLE
        }
        // A null drawable is still assigned here; the view is already GONE in that case.
        ivIcon.setImageDrawable(builderConfig.iconDraw)
        ivIcon.setAnimation(builderConfig.iconAnimation)
        tvTip.text = builderConfig.content

        // The default theme is applied first so that themeConfig can override it and, on failure,
        // fall back to it.
        ToastUtils.defaultTheme(toastRoot)
        themeConfig(toastRoot, tvTip)
        showToast(toastRoot)
    }

    /**
     * show image and text
     */
    private fun showImageText() {
        val toastRoot =
            LayoutInflater.from(context.applicationContext)
                .inflate(R.layout.widget_thing_image_toast, null)
        val ivIcon =
            toastRoot.findViewById<ThingSimpleDraweeView>(R.id.iv_widet_image_toast_icon)
        val tvTip = toastRoot.findViewById<ThingTextView>(R.id.tv_widet_image_toast_tip)
        // This path runs only when iconDraw is null, so the guard in show() has already made sure
        // the content is non-empty.
        if (builderConfig.content.isNullOrEmpty()) {
            tvTip.visibility = View.GONE
        } else {
            tvTip.visibility = View.VISIBLE
        }

        // The Fresco controller loads iconUri asynchronously and starts animated images, such as
        // GIFs, once they load.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(builderConfig.iconUri)
            .setAutoPlayAnimations(true)
            .build()
        ivIcon.controller = controller
        tvTip.text = builderConfig.content

        ToastUtils.defaultTheme(toastRoot)
        ToastUtils.defaultTheme(toastRoot)
        themeConfig(toastRoot, tvTip)
        showToast(toastRoot)
    }
    /**
     *  show text
     */
    private fun showText() {
        val toastRoot = LayoutInflater.from(context).inflate(R.layout.widget_thing_simple_toast, null)
        val tvTip = toastRoot.findViewById<ThingTextView>(R.id.tv_widget_thing_simple_toast_tip)
        // tvTip is never hidden here: showText runs only with iconDraw null, which the guard in
        // show() allows only when content is non-empty.
        tvTip.text = builderConfig.content

        ToastUtils.defaultTheme(toastRoot)
        themeConfig(toastRoot, tvTip)
        showToast(toastRoot)
    }

    @SuppressLint("all")
    private fun showToast(toastRoot: View) {
        // A new Toast is built on every call and is not reused between shows.
        val toast = Toast(context)
        ToastNougat.hook(toast)
        toast.view = toastRoot
        toast.duration = builderConfig.duration
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        mToast = toast
    }

    private fun themeConfig(
        rootV: View,
        tvTip: ThingTextView
    ) {
        // With a null themeId the default theme applied by the caller stays in effect.
        builderConfig.themeId?.let { currentThemeId ->
            ToastUtils.setViewTheme(context, currentThemeId, rootV)
            // The callback reports whether the title theme applied; on false the root view goes
            // back to the default theme.
            ToastUtils.setTitleTheme(currentThemeId, tvTip, null) {
                if (!it) {
                    ToastUtils.defaultTheme(rootV)
                }
            }
        }

    }

    override fun cancel() {
        mToast?.cancel()
    }

    override fun show() { //两者都空，则不显示
        // A URI without text is not enough to show anything: with iconDraw null, iconUri set and
        // content "", this returns early.
        if (builderConfig.iconDraw == null && builderConfig.content.isNullOrEmpty()) {
            return
        }
        val iconDraw = builderConfig.iconDraw
        val iconUri = builderConfig.iconUri
        // Precedence is: no icon gives text only, a drawable gives icon plus text, and only a URI
        // gives the Fresco image.
        if (iconDraw == null && iconUri == null) {
            showText()
        } else if (iconDraw != null) {
            showIconText()
        }else {
            showImageText()
        }
    }

}
