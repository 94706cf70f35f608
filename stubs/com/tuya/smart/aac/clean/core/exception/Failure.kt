// Stand-in for the device SDK's clean-architecture failure types.
package com.tuya.smart.aac.clean.core.exception

sealed class Failure(val throwable: Throwable?) {
    class ServerError(throwable: Throwable?) : Failure(throwable)

    /** Base for a feature's own failures. */
    abstract class FeatureFailure(throwable: Throwable?) : Failure(throwable)
}
