// Stand-in for the IoT SDK's toast shortcut.
package com.brirolin.core.trouble.shooting.entry

import android.widget.Toast
import com.brirolin.base.toolkit.GlobalApplicationContext

object T {
    @JvmStatic
    fun show(message: String) {
        GlobalApplicationContext.application()?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
