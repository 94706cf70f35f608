/*
 * Runs the repository's de-authorize call for the platform identifier given as params, as a
 * suspend use case. The repository's Result is passed back unchanged on success. Any exception
 * thrown inside is turned into a Result.Error instead of leaving the method: cancellation gets its
 * own failure type, and any other exception keeps its message.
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

class DeAuthorizePlatformUseCase(
    private val mRepo: IAuthManagerRepository
) : UseCase<Boolean, String>() {

    companion object {
        private const val TAG = "DeAuthorizePlatformUsecase"
    }

    override suspend fun run(params: String): Result<Failure, Boolean> {
        return try {
            mRepo.deAuthorizePlatform(params)
        } catch (e: Exception) {
            // Kotlin coroutine cancellation uses this java.util.concurrent type, so a cancelled
            // caller is caught here and returned as a failure instead of being rethrown.
            if (e is CancellationException) {
                L.e(TAG, "Coroutine cancel.")
                Result.Error(UseCaseCancelledFailure("Coroutine cancelled."))
            } else {
                L.e(TAG, "Exception.")
                // A null exception message falls back to the fixed text.
                Result.Error(ExceptionFailure(e.message ?: "Exception."))
            }
        } finally {
            // The finally block runs on success, failure and cancellation alike, and it only logs.
            L.w(TAG, "Release self.")
        }
    }
}
