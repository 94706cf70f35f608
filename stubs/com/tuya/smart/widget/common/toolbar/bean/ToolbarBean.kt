// Stand-in for the device SDK's toolbar action: an icon or a text, and its click listener.
package com.tuya.smart.widget.common.toolbar.bean

import android.view.View

enum class ToolbarActionType { Icon, Text }

enum class TextType { Normal, Bold }

class ToolbarBean @JvmOverloads constructor(
    val actionType: ToolbarActionType,
    val resId: Int? = null,
    val clickListener: View.OnClickListener? = null,
    val text: String? = null,
    val textType: TextType = TextType.Normal
)
