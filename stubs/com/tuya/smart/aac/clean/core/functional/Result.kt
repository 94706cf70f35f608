// Stand-in for the device SDK's clean-architecture result: an error or a success value.
package com.tuya.smart.aac.clean.core.functional

sealed class Result<out L, out R> {
    data class Error<out L>(val failure: L) : Result<L, Nothing>()
    data class Success<out R>(val value: R) : Result<Nothing, R>()

    fun <T> fold(fnL: (L) -> T, fnR: (R) -> T): T = when (this) {
        is Error -> fnL(failure)
        is Success -> fnR(value)
    }
}
