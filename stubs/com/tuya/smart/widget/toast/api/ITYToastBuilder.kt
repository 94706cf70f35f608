// Stand-in for the device SDK's toast builder contract.
package com.tuya.smart.widget.toast.api

import android.graphics.drawable.Drawable

interface ITYToastBuilder {
    fun icon(icon: Drawable): ITYToastBuilder
}
