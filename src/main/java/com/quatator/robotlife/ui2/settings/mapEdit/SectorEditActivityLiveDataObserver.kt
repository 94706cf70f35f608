/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash code come from that lambda,
 * so two wrappers around the same function count as one observer when observers are compared or
 * removed.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SectorEditActivityLiveDataObserver(
    private val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    // 按包装的回调函数判断两个观察者是否相等
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
