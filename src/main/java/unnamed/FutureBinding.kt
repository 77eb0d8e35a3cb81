package unnamed

import java.util.concurrent.Future
import kotlinx.coroutines.CancellableContinuation

/**
 * Registers a [FutureCancelHandler] for [future] to run on cancellation.
 */
internal fun CancellableContinuation<*>.bindFuture(future: Future<*>) {
  // Only registers the handler; the future is left untouched until cancellation.
  invokeOnCancellation(FutureCancelHandler(future))
}
