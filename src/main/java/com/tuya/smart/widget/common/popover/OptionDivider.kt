/*
 * Draws a thin line under each visible row of the popover's list except the last, using a solid
 * color and a line height read from resources. The line starts at the option text's left offset
 * within its row and runs to the list's inner right edge, so the icon area at the start of a row
 * stays undivided.
 */
package com.tuya.smart.widget.common.popover

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.uicommoncomponents.R

internal class OptionDivider(context: Context) : RecyclerView.ItemDecoration() {
    private val drawable: ColorDrawable = ColorDrawable(
        ContextCompat.getColor(
            context,
            R.color.ty_theme_color_b4_n7
        )
    )
    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.ty_common_line_dip)
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: return
        var left: Int = -1
                for (view in parent.children) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // Skips the last item so nothing is drawn below it, and any child without an adapter
            // position.
            if (childAdapterPosition == -1 || childAdapterPosition == adapter.itemCount - 1) {
                continue
            }

            if (left == -1) {
                // Read once per draw pass from the first row that gets a line, and shared by every
                // later row; each row must contain a tv_option view.
                left = view.findViewById<View>(R.id.tv_option).left
            }
            // The line sits just below the row: a row with bottom 120 and a 2px line height gets
            // bounds from top 120 to bottom 122.
            val top = view.bottom
            val right = parent.width - parent.paddingEnd
            val bottom = top + dividerHeight
            drawable.bounds = Rect(left, top, right, bottom)
            drawable.draw(c)
        }
    }
}
