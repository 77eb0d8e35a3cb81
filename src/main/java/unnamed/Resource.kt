package unnamed

/**
 * A loading state for LiveData streams: loading, the loaded data, or the exception that stopped it.
 */
sealed class Resource<out T> {
    /**
     * Resource<Nothing> fits any Resource<T> because T is out.
     */
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val exception: Exception) : Resource<Nothing>()
}
