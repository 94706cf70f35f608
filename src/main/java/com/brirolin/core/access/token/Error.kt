/*
 * Failure code and message handed to verification-failure listeners.
 */
package com.brirolin.core.access.token

data class Error(val code: Int = 0, val message: String = "")
