// Stand-in for the device SDK's toast styles and builder contract.
package com.tuya.smart.widget.common.toast.api

import com.tuya.smart.widget.toast.api.ITYToastBuilder

enum class TYCommonToastStyleEnum(val drawabelRes: Int) {
    SUCCESS(android.R.drawable.checkbox_on_background),
    WARNING(android.R.drawable.ic_dialog_alert),
    FAILURE(android.R.drawable.ic_delete)
}

interface ITYCommonToastBuilder {
    fun style(style: TYCommonToastStyleEnum): ITYToastBuilder
}
