/*
 * Wraps a mutable shared or state flow in ReadOnlyEventFlow or ReadOnlyValueFlow, typed as a plain
 * SharedFlow or StateFlow.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

fun <T> MutableSharedFlow<T>.toObservableFlow(): SharedFlow<T> = ReadOnlyEventFlow(this, null)

fun <T> MutableStateFlow<T>.toStateFlow(): StateFlow<T> = ReadOnlyValueFlow(this, null)
