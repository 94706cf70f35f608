/*
 * Creates ViewModels for a ViewModelProvider from an injected map of ViewModel class to provider.
 * create first tries an exact key match, then falls back to a registered subclass, and builds the
 * instance through that provider.
 */
package com.tuya.smart.aac.clean.platform.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * ViewModel 工厂
 * 用于创建 ViewModel 实例
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull {
                // Matches when the registered key is the requested class or a subtype of it. If
                // several keys match, the map's iteration order decides which one is used.
                modelClass.isAssignableFrom(it.key)
            }?.value
            ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        try {
            // The map holds Provider<ViewModel>, so this cast to T is unchecked. Only the key
            // lookup above ties the instance to the requested class.
            return creator.get() as T
        } catch (e: Exception) {
            // Any exception from the provider is rethrown wrapped in an unchecked
            // RuntimeException.
            throw RuntimeException(e)
        }
    }
}
