package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher as MainDispatcher

/**
 * Binds to whichever thread calls this, so it must be called on the intended main thread.
 */
internal fun createMainDispatcher(): MainDispatcher = ThreadDispatcher(Thread.currentThread())
