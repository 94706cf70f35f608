/*
 * A ViewPump interceptor that replaces string resources referenced from layout XML with dynamic
 * strings during inflation. Before inflation it reads the resource ids of android:text, hint and
 * contentDescription from the attributes. After the chain creates the view, it overwrites only the
 * values whose ids resolve through DynamicStringRegistry. Text and hint are handled only on a
 * TextView; contentDescription is handled on any view.
 */
package com.quatator.library.utils

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

object DynamicTextInterceptor : Interceptor {

    const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val attrs = request.attrs
        //拿到xml 中 text hint contentDescription 引用的res id
        val textResId = attrs?.getAttributeResourceValue(ANDROID_NAMESPACE, "text", 0) ?: 0
        val hintResId = attrs?.getAttributeResourceValue(ANDROID_NAMESPACE, "hint", 0) ?: 0
        val contentDescriptionResId = attrs?.getAttributeResourceValue(ANDROID_NAMESPACE, "contentDescription", 0) ?: 0

        val inflateResult = chain.proceed(request)
        val view = inflateResult.view

        if (view != null) {
            if (view is TextView) {
                val textString = resolveDynamicText(view, textResId)
                // A null result keeps the value the inflater already set from XML.
                if (textString != null) {
                    view.text = textString
                }
                val hintString = resolveDynamicText(view, hintResId)
                if (hintString != null) {
                    view.hint = hintString
                }
            }

            val contentDescriptionString = resolveDynamicText(view, contentDescriptionResId)
            if (contentDescriptionString != null) {
                view.contentDescription = contentDescriptionString
            }
        }

        return inflateResult
    }

    /**
     * Returns null for id 0 or for ids that are not app string resources. Otherwise it returns
     * whatever the registry gives, which the caller applies only when non-null.
     */
    fun resolveDynamicText(view: View, @StringRes resId: Int): String? {
        if (resId == 0 || !DynamicStringRegistry.isAppStringResource(view.context, view.resources, resId)) {
            return null
        }
        return DynamicStringRegistry.getDynamicString(view.context, resId)
    }
}
