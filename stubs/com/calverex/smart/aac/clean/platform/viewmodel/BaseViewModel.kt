// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.aac.clean.platform.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.aac.clean.core.exception.Failure

/** A view model that publishes its last failure. */
abstract class BaseViewModel : ViewModel() {
    private val _failure = MutableLiveData<Failure>()
    val failure: LiveData<Failure> = _failure

    protected open fun handleFailure(failure: Failure) {
        _failure.value = failure
    }
}
