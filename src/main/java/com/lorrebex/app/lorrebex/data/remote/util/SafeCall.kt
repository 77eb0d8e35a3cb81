package com.lorrebex.app.lorrebex.data.remote.util

import kotlin.coroutines.cancellation.CancellationException
import unnamed.ApiResult
import unnamed.AppLogger

// Wrapping network Calls in try Catch
suspend fun <T : Any> safeApiCall(apiCall: suspend () -> T): ApiResult<T> {
    // Any Exception but coroutine cancellation becomes ApiResult.Error, so callers branch on the
    // result instead of catching; a cancelled caller stops.
    return try {
        ApiResult.Success(apiCall.invoke())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Logging the exception
        AppLogger.logError(e)
        ApiResult.Error(e)
    }
}
