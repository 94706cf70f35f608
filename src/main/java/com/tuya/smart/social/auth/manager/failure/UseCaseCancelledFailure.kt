/*
 * The use cases here return this failure when their coroutine is cancelled.
 */
package com.tuya.smart.social.auth.manager.failure

import com.tuya.smart.aac.clean.core.exception.Failure

class UseCaseCancelledFailure(e: String) : Failure.FeatureFailure(Exception(e))
