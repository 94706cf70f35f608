/*
 * Asks the repository for a social platform's authorization status, keyed by the string parameter,
 * and returns its integer result as is. Thrown exceptions become error results: cancellation maps
 * to UseCaseCancelledFailure and anything else maps to ExceptionFailure with the exception's
 * message. The finally block logs a release warning whether the call succeeds or fails.
 */
package com.tuya.smart.social.auth.manager.domain

import com.tuya.smart.aac.clean.core.exception.Failure
import com.tuya.smart.aac.clean.core.functional.Result
import com.tuya.smart.aac.clean.core.interactor.UseCase
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.social.auth.manager.data.repo.IAuthManagerRepository
import com.tuya.smart.social.auth.manager.failure.ExceptionFailure
import com.tuya.smart.social.auth.manager.failure.UseCaseCancelledFailure

import java.util.concurrent.CancellationException

class GetSocialPlatformAuthStatusUseCase(
    private val mRepo: IAuthManagerRepository
) : UseCase<String, Int>() {

    companion object {
        private const val TAG = "GetSocialPlatformAuthStatusUsecase"
        private const val EXCEPTION_MESSAGE = "Exception."
        private const val CANCEL_MESSAGE = "Coroutine cancel."
        private const val RELEASE_MESSAGE = "Release self."
    }

    override suspend fun run(params: String): Result<Failure, Int> {
        return try {
            // The outer try wraps this one only so the release log runs on every path.
            try {
                mRepo.getSocialPlatformAuthStatus(params)
            } catch (e: Exception) {
                // CancellationException is an Exception subtype, so it must be singled out here.
                // Otherwise it would be reported as a generic failure.
                if (e is CancellationException) {
                    L.e(TAG, CANCEL_MESSAGE)
                    Result.Error(
                        UseCaseCancelledFailure(
                            "Coroutine cancelled."
                        )
                    )
                } else {
                    L.e(TAG, EXCEPTION_MESSAGE)
                    // If the exception has no message, "Exception." is used instead.
                    Result.Error(ExceptionFailure(e.message ?: EXCEPTION_MESSAGE))
                }
            }
        } finally {
            L.w(TAG, RELEASE_MESSAGE)
        }
    }

}
