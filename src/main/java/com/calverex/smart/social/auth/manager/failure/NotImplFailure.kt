/*
 * Wraps the message in an Exception and reports it as a feature failure.
 */
package com.calverex.smart.social.auth.manager.failure

import com.calverex.smart.aac.clean.core.exception.Failure

class NotImplFailure(e:String): Failure.FeatureFailure(Exception(e))
