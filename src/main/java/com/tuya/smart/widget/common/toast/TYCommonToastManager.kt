/*
 * Maps a toast style to a preconfigured toast builder: style resolves the style's drawable and
 * returns a TYToastManager builder with that icon set, or with no icon if the drawable does not
 * resolve.
 */
package com.tuya.smart.widget.common.toast

import android.content.Context
import androidx.core.content.ContextCompat
import com.tuya.smart.widget.common.toast.api.ITYCommonToastBuilder
import com.tuya.smart.widget.common.toast.api.TYCommonToastStyleEnum
import com.tuya.smart.widget.toast.TYToastManager
import com.tuya.smart.widget.toast.api.ITYToastBuilder

class TYCommonToastManager private constructor(val context: Context) :
    ITYCommonToastBuilder {

    override fun style(style: TYCommonToastStyleEnum): ITYToastBuilder {
        val drawable = ContextCompat.getDrawable(context, style.drawabelRes)
        val builder = TYToastManager.newBuilder(context)
        drawable?.let { builder.icon(it) }
        return builder
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): ITYCommonToastBuilder {
            // Keeps the application context, so the returned builder does not hold on to an
            // Activity.
            return TYCommonToastManager(context.applicationContext)
        }
    }
}
