/*
 * A feature failure carrying only a message, wrapped in a new Exception.
 */
package com.tuya.smart.social.auth.manager.failure

import com.tuya.smart.aac.clean.core.exception.Failure

class NotImplFailure(e: String) : Failure.FeatureFailure(Exception(e))
