package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow as MutableEventFlow
import kotlinx.coroutines.flow.MutableStateFlow as MutableValueFlow
import kotlinx.coroutines.flow.SharedFlow as EventFlow
import kotlinx.coroutines.flow.StateFlow as ValueFlow

/**
 * The return type hides the mutable interface from callers.
 */
fun <T> MutableEventFlow<T>.toObservableFlow(): EventFlow<T> = ReadOnlyEventFlow(this, null)

fun <T> MutableValueFlow<T>.toStateFlow(): ValueFlow<T> = ReadOnlyValueFlow(this, null)
