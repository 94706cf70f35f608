// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.aac.clean.core.interactor

import com.calverex.smart.aac.clean.core.exception.Failure
import com.calverex.smart.aac.clean.core.functional.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs [run] off the main thread and hands its result back on the scope's thread. */
abstract class UseCase<out Type, in Params> where Type : Any {
    abstract suspend fun run(params: Params): Result<Failure, Type>

    operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onResult: (Result<Failure, Type>) -> Unit = {},
    ) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { run(params) }
            onResult(result)
        }
    }
}
