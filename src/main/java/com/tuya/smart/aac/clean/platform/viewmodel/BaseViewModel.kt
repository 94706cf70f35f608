/*
 * Gives every subclass a shared failure channel: handleFailure pushes a Failure into a private
 * mutable LiveData, and observers read it through the read-only failure property.
 */
package com.tuya.smart.aac.clean.platform.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tuya.smart.aac.clean.core.exception.Failure

/**
 * ViewModel 基类
 */
abstract class BaseViewModel : ViewModel() {

    private val _failure = MutableLiveData<Failure>()
    val failure: LiveData<Failure> = _failure

    open fun handleFailure(failure: Failure) {
        _failure.value = failure
    }
}
