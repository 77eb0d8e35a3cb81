package unnamed

/**
 * The outcome of a network call wrapped by safeApiCall: the data, or the exception it threw.
 */
sealed class ApiResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    /**
     * Error is an ApiResult<Nothing>, so through the out variance it fits a result of any T.
     */
    data class Error(val exception: Exception) : ApiResult<Nothing>()
}
