/*
 * A primary-style content provider: no close button, the divider always shown, a buttons layout
 * chosen by which optional labels exist, and each button's height fixed at the theme's T6.h plus
 * 32 dp, converted to pixels.
 */
package com.tuya.smart.widget.common.dialog

import android.content.Context
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.common.dialog.api.ITYCommonDialog

class ContentViewPrimaryProvider(dialog: ITYCommonDialog) : BaseContentViewProvider(dialog) {

    override fun customButtonHeightPixels(context: Context): Int {
        return TYThemeUtil.dp2px(context, TyTheme.getDimen("T6.h") + 32f)
    }

    /**
     * The triple layout is used only when both negative and neutral labels exist. A neutral label
     * without a negative one falls through to the single-button layout.
     */
    override fun getButtonsLayoutId(): Int {
        return if (hasNegativeButton && hasNeutralButton) {
            R.layout.ty_common_dialog_primary_tripple_buttons_layout
        } else if (hasNegativeButton) {
            R.layout.ty_common_dialog_primary_double_buttons_layout_horizontal
        } else {
            R.layout.ty_common_dialog_primary_single_button_layout
        }
    }

    override fun getShowCloseButton(): Boolean = false

    override fun getShowDivider(): Boolean = true
}
