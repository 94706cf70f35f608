/*
 * Draws thin divider lines between RecyclerView items, with none after the last. getItemOffsets
 * reserves dividerHeight pixels below each item, and onDraw paints a ColorDrawable into that gap.
 * Both skip the last adapter position and views without a position, so the reserved space and the
 * drawn lines stay matched.
 */
package com.tuya.smart.widget.common.action_sheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.uicommoncomponents.R

class OptionDivider(context: Context) : RecyclerView.ItemDecoration() {

    private val drawable = ColorDrawable(ContextCompat.getColor(context, R.color.ty_theme_color_b4_n7))

    /**
     * Horizontal inset applied on both sides, in addition to the parent's padding.
     */
    private val dividerMargin = TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P4))

    private val dividerHeight = TYThemeUtil.dp2px(context, 0.5f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return

        outRect.bottom = if (pos == adapter.itemCount - 1) 0 else dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        parent.children.forEach {
            val pos = parent.getChildAdapterPosition(it)
            if (pos == RecyclerView.NO_POSITION || pos == adapter.itemCount - 1) return@forEach
            // For example, with width 400, padding 16 on each side and margin 16, the line spans x
            // from 32 to 368.
            val left = parent.paddingStart + dividerMargin
            val top = it.bottom
            val right = parent.width - parent.paddingEnd - dividerMargin
            val bottom = top + dividerHeight
            // One drawable is shared across all rows, so its bounds are set before every draw.
            drawable.bounds = Rect(left, top, right, bottom)
            drawable.draw(c)
        }
    }
}
