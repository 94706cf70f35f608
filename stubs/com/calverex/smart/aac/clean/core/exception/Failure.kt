// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.aac.clean.core.exception

/** Why a use case did not give a result. */
sealed class Failure(val throwable: Throwable) {
    val t: Throwable get() = throwable

    class ServerError(e: Throwable) : Failure(e)

    /** Failures of one feature extend this class. */
    abstract class FeatureFailure(e: Throwable) : Failure(e)
}
