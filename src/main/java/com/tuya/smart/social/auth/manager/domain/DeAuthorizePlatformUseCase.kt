/*
 * Removes a platform's authorization by passing the platform string to the repository and
 * returning its result unchanged. Any exception is turned into an error result instead of
 * escaping, and cancellation gets its own failure type so callers can tell it from other errors. A
 * warning is logged on every exit.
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

class DeAuthorizePlatformUseCase(
    private val mRepo: IAuthManagerRepository
) : UseCase<String, Boolean>() {

    companion object {
        private const val TAG = "DeAuthorizePlatformUsecase"
        private const val EXCEPTION_MESSAGE = "Exception."
        private const val CANCEL_MESSAGE = "Coroutine cancel."
        private const val RELEASE_MESSAGE = "Release self."
    }

    override suspend fun run(params: String): Result<Failure, Boolean> {
        return try {
            // The inner try yields the returned value. The outer try exists only so the finally
            // log also runs when the repository call throws.
            try {
                mRepo.deAuthorizePlatform(params)
            } catch (e: Exception) {
                // This catch also takes cancellation, so it is tested first. It becomes an error
                // result and is not rethrown.
                if (e is CancellationException) {
                    L.e(TAG, CANCEL_MESSAGE)
                    Result.Error(
                        UseCaseCancelledFailure(
                            "Coroutine cancelled."
                        )
                    )
                } else {
                    L.e(TAG, EXCEPTION_MESSAGE)
                    // A null message falls back to the constant text.
                    Result.Error(ExceptionFailure(e.message ?: EXCEPTION_MESSAGE))
                }
            }
        } finally {
            L.w(TAG, RELEASE_MESSAGE)
        }
    }
}
