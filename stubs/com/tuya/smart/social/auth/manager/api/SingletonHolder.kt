// Stand-in for the device SDK's one-instance holder built from an argument on first use.
package com.tuya.smart.social.auth.manager.api

open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
