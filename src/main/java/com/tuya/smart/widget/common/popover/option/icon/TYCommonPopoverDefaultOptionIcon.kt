/*
 * Provides a popover option icon built from one fixed drawable resource, tinted with a theme color
 * unless the caller passes its own color.
 */
package com.tuya.smart.widget.common.popover.option.icon

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.tuya.smart.uicommoncomponents.R

import kotlin.jvm.JvmOverloads

open class TYCommonPopoverDefaultOptionIcon @JvmOverloads constructor(
        context: Context,
        @ColorInt tintColor: Int = ContextCompat.getColor(context, R.color.ty_theme_color_b2_n1)
) : TYCommonPopoverSimpleOptionIcon(context, R.drawable.ty_common_ic_popover_room_ic3_n1, tintColor)
