/*
 * Reads a Serializable extra by type, using the class-typed getter on API 33 and above and a safe
 * cast otherwise, so a mismatched type gives null.
 */
package com.quatator.robotlife.airpurifier

import android.content.Intent
import android.os.Build
import java.io.Serializable

inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
}
