/*
 * A dialog that plays a GIF through Glide above an optional hint, centered in a transparent window
 * sized to its content. The init block sets up the content and then the window, so the views are
 * usable once the constructor returns. updateHintText can change the hint later using the same
 * show or hide rule. The cancelable flag controls both back-press and outside-touch dismissal.
 */
package com.quatator.library.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.quatator.library.R

class GifLoadingDialog(
    private val context: Context,
    @DrawableRes private val gifResId: Int = R.drawable.switch_loading,
    private val hintText: String = "加载中...",
    private val cancelable: Boolean = false
) : Dialog(context, R.style.SwitchLoadingDialog) {

    /**
     * setupViews must run first because it calls setContentView before looking up views by id.
     */
    init {
        setupViews()
        configureWindow()
    }

    @SuppressLint("MissingInflatedId")
    fun setupViews() {
        setContentView(R.layout.dialog_gif_loading)

        // requireViewById throws if the layout lacks the id, instead of returning null.
        val ivGif: ImageView = requireViewById(R.id.iv_gif_loading)
        Glide.with(context)
            .asGif()
            .load(gifResId)
            .into(ivGif)

        val tvHintTx = requireViewById<TextView>(R.id.tv_loading_hint)
        // An empty hint hides the TextView entirely rather than leaving a blank line.
        if (hintText.isNotEmpty()) {
            tvHintTx.text = hintText
            tvHintTx.visibility = View.VISIBLE
        } else {
            tvHintTx.visibility = View.GONE
        }

        // The same flag governs cancelling by back press and by touching outside, so the two
        // cannot differ.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    fun configureWindow() {
        // If the dialog has no window, no sizing or background is applied.
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The modified params are assigned back so the window applies the new gravity and
            // size.
            attributes = params

            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun updateHintText(newHint: String) {
        val tvHintTx = requireViewById<TextView>(R.id.tv_loading_hint)
        tvHintTx.text = newHint
        // Follows the rule in setupViews: "" hides the hint and any other text shows it.
        tvHintTx.visibility = if (newHint.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
