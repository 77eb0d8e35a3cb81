/*
 * Makes a main dispatcher bound to whichever thread calls this function.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher

internal fun createMainDispatcher(): MainCoroutineDispatcher = ThreadDispatcher(Thread.currentThread())
