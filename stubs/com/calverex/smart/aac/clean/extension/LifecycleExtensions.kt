// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.aac.clean.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.calverex.smart.aac.clean.core.exception.Failure

fun <T : Any, L : LiveData<T>> observe(owner: LifecycleOwner, liveData: L, body: (T?) -> Unit) =
    liveData.observe(owner) { body(it) }

fun <L : LiveData<Failure>> failure(owner: LifecycleOwner, liveData: L, body: (Failure?) -> Unit) =
    liveData.observe(owner) { body(it) }
