package unnamed

/**
 * The return type hides the mutable interface from callers.
 */
fun <T> MutableEventFlow<T>.toObservableFlow(): EventFlow<T> = ReadOnlyEventFlow(this, null)

fun <T> MutableValueFlow<T>.toStateFlow(): ValueFlow<T> = ReadOnlyValueFlow(this, null)
