// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.failure

import com.calverex.smart.aac.clean.core.exception.Failure

class UseCaseCancelledFailure(e: String) : Failure.FeatureFailure(Exception(e))

class ExceptionFailure(e: String) : Failure.FeatureFailure(Exception(e))
