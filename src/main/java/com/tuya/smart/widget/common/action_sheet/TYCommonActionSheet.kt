/*
 * Builds and shows an action sheet dialog at the bottom of the screen, with a title, a list of
 * options and a cancel button. The Builder collects settings, and create() copies them into a
 * TYCommonActionSheet through the secondary constructor. show() builds the Dialog on its first
 * call and reuses it afterwards. createDialog picks the theme title or a custom title view, fills
 * the list with the caller's adapter or an OptionsAdapter over options, then sizes the content and
 * the window from theme dimensions. Selecting an option reports it and dismisses the sheet, while
 * the cancel button, a tap on the outer container and a back press cancel it.
 */
package com.tuya.smart.widget.common.action_sheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.theme.config.util.ColorUtil
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYButton
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.action_sheet.api.ITYCommonActionSheet
import com.tuya.smart.widget.common.action_sheet.api.ITYCommonActionSheet.OnCancelListener
import com.tuya.smart.widget.common.action_sheet.api.ITYCommonActionSheet.OnSelectListener

class TYCommonActionSheet(
        val context: Context
) : ITYCommonActionSheet {
    /**
     * Created lazily by show() and kept, so property changes made after the first show() are not
     * applied to the dialog already built.
     */
    private var dialog: Dialog? = null
    override var cancelButtonText: CharSequence? = null
    override var customOptionsAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    override var onCancelListener: ITYCommonActionSheet.OnCancelListener? = null
    override var onSelectListener: ITYCommonActionSheet.OnSelectListener? = null
    override var title: CharSequence? = null
    override var titleView: View? = null
    override var options: List<CharSequence> = emptyList()

    /**
     * Builder values are assigned once here, so setter calls made on the builder afterwards don't
     * reach this sheet.
     */
    constructor(builder: Builder) : this(builder.context) {
        title = builder.title
        titleView = builder.titleView
        options = builder.options
        customOptionsAdapter = builder.customOptionsAdapter
        cancelButtonText = builder.cancelButtonText
        onSelectListener = builder.onSelectListener
        onCancelListener = builder.onCancelListener
    }

    private fun createDialog(): Dialog {
        val dialog = Dialog(context)
        val contentView = View.inflate(context,
                R.layout.ty_common_actionsheet_content_layout, null)
        dialog.setContentView(contentView)
        // Shared by the default title and the cancel button so their heights match; a T6.h of 20
        // gives 52dp before conversion.
        val titleBarHeight = TYThemeUtil.dp2px(context, TyTheme.getDimen("T6.h") + 32f)
        // titleView
        val titleTextView = contentView.findViewById<TYTextView>(R.id.titleView)
        // A custom titleView takes priority, and title is then ignored.
        if (titleView == null) { // 使用主题的默认标题
            // A null or empty title hides the default title, but its height is still set below.
            if (title == null || title?.isEmpty() == true) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.visibility = View.VISIBLE
                titleTextView.text = title
            }
            val layoutParams = titleTextView.layoutParams
            layoutParams.height = titleBarHeight
            titleTextView.layoutParams = layoutParams
        } else {
            titleTextView.visibility = View.GONE
            val customTitleViewContainer = contentView.findViewById<LinearLayout>(R.id.contentLayout)
            // Default params are only assigned when the view has none, so any params the caller
            // supplied are kept.
            if (titleView?.layoutParams == null) {
                titleView?.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            // Index 0 places the custom title above the other children of contentLayout.
            customTitleViewContainer.addView(titleView, 0)
        }
        // optionsRecyclerView
        val optionsRecyclerView = contentView.findViewById<RecyclerView>(R.id.optionsView)
        optionsRecyclerView.layoutManager = LinearLayoutManager(context)
        optionsRecyclerView.addItemDecoration(OptionDivider(context))
        // With a custom adapter, options and onSelectListener are not used, and the adapter must
        // handle selection and dismissal itself.
        if (customOptionsAdapter != null) {
            optionsRecyclerView.adapter = customOptionsAdapter
        } else {
            val defaultAdapter = OptionsAdapter(context, options)
            // The position indexes the same options list the adapter was built from. dismiss()
            // rather than cancel() is called, so a selection does not fire onCancelListener.
            defaultAdapter.onItemClickListener = { position ->
                onSelectListener?.onSelect(this@TYCommonActionSheet, position, options[position])
                dialog.dismiss()
            }
            optionsRecyclerView.adapter = defaultAdapter
        }
        // cancelButton
        val cancelButton = contentView.findViewById<TYButton>(R.id.cancelButton)
        // A null or empty text leaves the button label from the layout unchanged.
        if (cancelButtonText != null && !cancelButtonText.isNullOrEmpty()) {
            cancelButton.text = cancelButtonText
        }
        // Routed through cancel() so that onCancelListener fires just as it does for a back press.
        cancelButton.setOnClickListener { this@TYCommonActionSheet.cancel() }
        val cancelButtonParams = cancelButton.layoutParams
        cancelButtonParams.height = titleBarHeight
        cancelButton.layoutParams = cancelButtonParams
        // contentView
        val marginBottom = TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P3))
        // This cast requires that setContentView placed the view in a parent that hands out
        // FrameLayout.LayoutParams.
        val contentViewLayoutParams = contentView.layoutParams as FrameLayout.LayoutParams
        // Width is the smaller of 351dp and the screen width less a P3 margin on each side. For
        // example, if 351dp comes to 1053px and P3 to 48px on a 1080px screen, the width is
        // min(1053, 984) = 984.
        contentViewLayoutParams.width = minOf(TYThemeUtil.dp2px(context, 351f),
                context.resources.displayMetrics.widthPixels - TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P3)) * 2)
        contentViewLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        contentViewLayoutParams.bottomMargin = marginBottom
        contentViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        contentView.layoutParams = contentViewLayoutParams
        // container
        if (contentView.parent is ViewGroup) {
            val container = contentView.parent as ViewGroup
            val containerLayoutParams = container.layoutParams
            // Caps the parent container at two thirds of the screen height, so a 2400px screen
            // gives 1600px.
            containerLayoutParams.height = context.resources.displayMetrics.heightPixels * 2 / 3
            container.layoutParams = containerLayoutParams
            // Taps that fall on the container outside the content cancel the sheet.
            container.setOnClickListener { this@TYCommonActionSheet.cancel() }
        }
        // Reached by every cancel path: the cancel button, a container tap and a back press.
        dialog.setOnCancelListener {
            onCancelListener?.onCancel(this@TYCommonActionSheet)
        }
        // dialog layoutParams
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.windowAnimations = R.style.TYCommonActionSheetAnimation
            // Scales the alpha of theme colour n8 from the range 0–255 to the range 0–1, so an
            // alpha of 128 gives about 0.5.
            layoutParams.dimAmount = ColorUtil.alpha(TyTheme.B1().n8) / 255f
            window.attributes = layoutParams
            // A transparent window background and zero decor padding let the inflated layout alone
            // decide how the sheet looks and how wide it is.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
        }
        return dialog;
    }

    override fun show() {
        // Only the first call builds the dialog, and later calls show the same instance again.
        if (dialog == null) {
            dialog = createDialog()
        }
        dialog?.show()
    }

    /**
     * Does nothing before the first show(), because no dialog exists yet.
     */
    override fun cancel() {
        dialog?.cancel()
    }

    class Builder(val context: Context) {
        internal var title: CharSequence? = null
        internal var titleView: View? = null
        internal var options: List<CharSequence> = emptyList()
        internal var customOptionsAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
        internal var cancelButtonText: CharSequence? = null
        internal var onSelectListener: OnSelectListener? = null
        internal var onCancelListener: OnCancelListener? = null

        fun setTitleView(titleView: View?): TYCommonActionSheet.Builder {
            this.titleView = titleView
            return this
        }

        fun setTitle(title: CharSequence?): TYCommonActionSheet.Builder {
            this.title = title
            return this
        }

        fun setTitle(@StringRes titleResId: Int): TYCommonActionSheet.Builder {
            this.title = context.getText(titleResId)
            return this
        }

        @JvmOverloads
        fun setOptions(options: List<CharSequence>,
                       onSelectListener: OnSelectListener? = null): Builder {
            this.options = options
            this.onSelectListener = onSelectListener
            return this
        }

        fun setCustomOptionsAdapter(customOptionsAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?): TYCommonActionSheet.Builder {
            this.customOptionsAdapter = customOptionsAdapter
            return this
        }

        /**
         * Whichever call runs last, this one or the two-argument setCancelButton, decides the
         * listener.
         */
        fun setOnCancelListener(onCancelListener: OnCancelListener? = null): TYCommonActionSheet.Builder {
            this.onCancelListener = onCancelListener
            return this
        }

        fun setCancelButton(text: CharSequence?): TYCommonActionSheet.Builder {
            this.cancelButtonText = text
            return this
        }

        fun setCancelButton(text: CharSequence?, onCancelListener: OnCancelListener): TYCommonActionSheet.Builder {
            this.cancelButtonText = text
            this.onCancelListener = onCancelListener
            return this
        }

        fun create(): TYCommonActionSheet {
            return TYCommonActionSheet(this)
        }

        /**
         * Creates a new sheet on every call and returns nothing, so that sheet can't be cancelled
         * from code later.
         */
        fun show() {
            create().show();
        }

    }
}
