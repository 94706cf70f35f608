/*
 * Asks the repository for a platform's authorization status as an Int, keyed by the String params,
 * and returns that Result unchanged. Exceptions are caught and turned into Result.Error, so
 * callers always get a Result back. Cancellation is reported as UseCaseCancelledFailure, and any
 * other exception becomes an ExceptionFailure that carries its message.
 */
package com.calverex.smart.social.auth.manager.domain

import com.calverex.smart.aac.clean.core.exception.Failure
import com.calverex.smart.aac.clean.core.functional.Result
import com.calverex.smart.aac.clean.core.interactor.UseCase
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.social.auth.manager.data.repo.IAuthManagerRepository
import com.calverex.smart.social.auth.manager.failure.ExceptionFailure
import com.calverex.smart.social.auth.manager.failure.UseCaseCancelledFailure
import java.util.concurrent.CancellationException

class GetSocialPlatformAuthStatusUseCase(
    private val mRepo: IAuthManagerRepository
) : UseCase<Int, String>() {

    override suspend fun run(params: String): Result<Failure, Int> {
        return try {
            mRepo.getSocialPlatformAuthStatus(params)
        } catch (e: Exception) {
            // Coroutine cancellation arrives as this subclass of Exception, so it must be checked
            // before the general branch, or it would be reported as an ordinary exception.
            if (e is CancellationException) {
                L.e(TAG, "Coroutine cancel.")
                Result.Error(UseCaseCancelledFailure("Coroutine cancelled."))
            } else {
                L.e(TAG, "Exception.")
                // An exception without a message, such as a bare NullPointerException, is reported
                // with the fixed text "Exception.".
                Result.Error(ExceptionFailure(e.message ?: "Exception."))
            }
        } finally {
            // Runs after either outcome and only writes a warning log.
            L.w(TAG, "Release self.")
        }
    }

    companion object {
        private const val TAG = "GetSocialPlatformAuthStatusUsecase"
    }
}
