// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api

/** One instance per process, made from the first argument given. */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
