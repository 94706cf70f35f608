/*
 * Builds the body of a common dialog from the ITYCommonDialog it wraps. getContentView inflates a
 * shared content layout, shows or hides the close button, title, message and custom view, and sets
 * their margins from theme dimensions depending on which of them are present. Subclasses choose
 * the buttons layout and whether the close button and divider appear, and they may set a fixed
 * button height. getContentView reads all of these hooks. The button row is inflated separately,
 * wired to the dialog's listeners, and then appended as the root's last child.
 */
package com.tuya.smart.widget.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYButton
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.dialog.api.ITYCommonDialog

abstract class BaseContentViewProvider(val dialog: ITYCommonDialog) : IContentViewProvider {

    /**
     * Computed once at construction from the dialog's labels. A label changed later does not
     * affect button visibility or the layout a subclass picks from these flags.
     */
    internal val hasNegativeButton = !dialog.negativeButton.isNullOrEmpty();
    internal val hasNeutralButton = !dialog.neutralButton.isNullOrEmpty();

    /**
     * A return of -1 keeps each button's height from its layout. Any other value is applied as the
     * height in pixels to every button the buttons layout contains.
     */
    open fun customButtonHeightPixels(context: Context): Int {
        return -1
    }

    abstract @LayoutRes fun getButtonsLayoutId(): Int

    abstract fun getShowCloseButton(): Boolean

    abstract fun getShowDivider(): Boolean

    private fun dismissOnAction() {
        if (dialog.dismissOnAction) {
            dialog.dismiss()
        }
    }

    /**
     * Builds a new view tree on each call from the dialog's current title, message, custom view
     * and labels.
     */
    override fun getContentView(context: Context): View {
        val rootView = View.inflate(context, R.layout.ty_common_dialog_content_layout, null) as LinearLayout
        val closeButton: TYImageView = rootView.findViewById(R.id.closeButton)
        val titleView: TYTextView = rootView.findViewById(R.id.titleView)
        val messageView: TYTextView = rootView.findViewById(R.id.messageView)
        val messageScrollView: ScrollView = rootView.findViewById(R.id.messageScrollView)
        val customViewContainer: FrameLayout = rootView.findViewById(R.id.customViewContainer)

        val hasTitle = !dialog.title.isNullOrEmpty()
        val hasMessage = !dialog.message.isNullOrEmpty()
        val hasCustomView = dialog.customView != null

        if (getShowCloseButton()) {
            closeButton.visibility = View.VISIBLE
        } else {
            closeButton.visibility = View.GONE
        }
        closeButton.setOnClickListener {
            dialog.dismiss()
        }

        val theme = TyTheme
        // Top spacing for the first text block. It is P3 when the close button sits above the
        // content and P8 otherwise, and it goes to the title, or to the message when there is
        // neither a title nor a custom view.
        val commonContentTopPadding = TYThemeUtil.dp2px(context, theme.getDimen(
            if (getShowCloseButton()) DimenType.P3 else DimenType.P8
        ))
        if (hasTitle) {
            titleView.visibility = View.VISIBLE
            titleView.text = dialog.title
            val layoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = commonContentTopPadding
            // Bottom margin of the title: P4 before a custom view, P6 when nothing follows it.
            // With a message but no custom view, the layout's own margin is kept.
            if (hasCustomView) {
                layoutParams.bottomMargin = TYThemeUtil.dp2px(context, theme.getDimen(DimenType.P4))
            } else if (!hasMessage) {
                layoutParams.bottomMargin = TYThemeUtil.dp2px(context, theme.getDimen(DimenType.P6))
            }
            titleView.layoutParams = layoutParams
        } else {
            titleView.visibility = View.GONE
        }

        // A view can have only one parent, so addView throws if dialog.customView is still
        // attached to a tree from an earlier call.
        customViewContainer.removeAllViews()
        if (hasCustomView) {
            customViewContainer.addView(dialog.customView)
        }

        messageView.gravity = dialog.messageGravity;
        if (hasMessage) {
            messageScrollView.visibility = View.VISIBLE
            messageView.text = dialog.message
            // With a custom view present, the message gets only a P2 gap. Without a title or
            // custom view, it takes the common top padding. After a title alone, it keeps the
            // layout's margin.
            if (hasCustomView) {
                val layoutParams = messageScrollView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = TYThemeUtil.dp2px(context, theme.getDimen(DimenType.P2))
                messageScrollView.layoutParams = layoutParams
            } else if (!hasTitle) {
                val layoutParams = messageScrollView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = commonContentTopPadding
                messageScrollView.layoutParams = layoutParams
            }
        } else {
            messageScrollView.visibility = View.GONE
        }

        val divider: View = rootView.findViewById(R.id.buttonsDivider)
        if (getShowDivider()) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
        // rootView is passed only so the layout params are resolved; attachToRoot is false, so the
        // row is appended after all its buttons are configured.
        val buttonsView = LayoutInflater.from(context).inflate(getButtonsLayoutId(), rootView, false)

        // Button indexes passed to listeners: 0 positive, 1 negative, 2 neutral
        val positiveButton = buttonsView.findViewById<TYButton>(R.id.positiveButton)
        // The lookups are nullable because a buttons layout may lack some ids. Unlike the other
        // two, the positive button is never hidden here, even when its label is empty.
        positiveButton?.text = dialog.positiveButton
        positiveButton?.setOnClickListener {
            // On each click, the specific listener runs first, then the general one with the same
            // index, and dismissal comes last.
            dialog.onPositiveButtonClickListener?.onClick(dialog, 0)
            dialog.onButtonClickListener?.onClick(dialog, 0)
            dismissOnAction()
        }

        val negativeButton = buttonsView.findViewById<TYButton>(R.id.negativeButton)
        negativeButton?.text = dialog.negativeButton
        negativeButton?.setOnClickListener {
            dialog.onNegativeButtonClickListener?.onClick(dialog, 1)
            dialog.onButtonClickListener?.onClick(dialog, 1)
            dismissOnAction()
        }
        negativeButton?.isVisible = hasNegativeButton

        val neutralButton = buttonsView.findViewById<TYButton>(R.id.neutralButton)
        neutralButton?.text = dialog.neutralButton
        neutralButton?.setOnClickListener {
            dialog.onNeutralButtonClickListener?.onClick(dialog, 2)
            dialog.onButtonClickListener?.onClick(dialog, 2)
            dismissOnAction()
        }
        neutralButton?.isVisible = hasNeutralButton

        val customButtonHeight = customButtonHeightPixels(context)
        // For ContentViewPrimaryProvider, this is dp2px(T6.h + 32), so all three buttons share
        // that height.
        if (customButtonHeight != -1) {
            positiveButton?.let {
                val layoutParams = it.layoutParams
                layoutParams.height = customButtonHeight
                it.layoutParams = layoutParams
            }
            negativeButton?.let {
                val layoutParams = it.layoutParams
                layoutParams.height = customButtonHeight
                it.layoutParams = layoutParams
            }
            neutralButton?.let {
                val layoutParams = it.layoutParams
                layoutParams.height = customButtonHeight
                it.layoutParams = layoutParams
            }
        }

        rootView.addView(buttonsView)
        return rootView
    }
}
