// Stand-in for the device SDK's clean-architecture use case: runs off the main thread, answers on it.
package com.tuya.smart.aac.clean.core.interactor

import com.tuya.smart.aac.clean.core.exception.Failure
import com.tuya.smart.aac.clean.core.functional.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class UseCase<in Params, out Type> where Type : Any {
    abstract suspend fun run(params: Params): Result<Failure, Type>

    operator fun invoke(scope: CoroutineScope, params: Params, onResult: (Result<Failure, Type>) -> Unit = {}) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { run(params) }
            onResult(result)
        }
    }
}
