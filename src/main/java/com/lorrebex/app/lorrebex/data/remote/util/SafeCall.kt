package com.lorrebex.app.lorrebex.data.remote.util

import unnamed.ApiResult
import unnamed.AppLogger as ExceptionLogger

// Wrapping network Calls in try Catch
suspend fun <T : Any> safeApiCall(apiCall: suspend () -> T): ApiResult<T> {
    // Any Exception becomes ApiResult.Error, so callers branch on the result instead of catching;
    // this includes coroutine cancellation.
    return try {
        ApiResult.Success(apiCall.invoke())
    } catch (e: Exception) {
        // Logging the exception
        ExceptionLogger.logError(e)
        ApiResult.Error(e)
    }
}
