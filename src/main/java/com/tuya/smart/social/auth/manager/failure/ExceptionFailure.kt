/*
 * Carries a caught exception's message as a feature failure, rewrapped in an Exception.
 */
package com.tuya.smart.social.auth.manager.failure

import com.tuya.smart.aac.clean.core.exception.Failure

class ExceptionFailure(e: String) : Failure.FeatureFailure(Exception(e))
