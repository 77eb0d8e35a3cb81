package unnamed

import android.app.Application

/**
 * Crash monitoring: an uncaught exception is logged through AppLogger before the handler that was
 * there before (the platform's, which ends the process) gets it.
 */
object AppMonitoring {

    fun initialize(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // A second start of the application in the same process keeps the one hook already set.
        if (previous is CrashHandler) return
        // previous may be null; then the exception is only logged and handed on to no one.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(application, previous))
    }

    private class CrashHandler(
        private val application: Application,
        private val previous: Thread.UncaughtExceptionHandler?,
    ) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            // The order matters: the previous handler may end the process, and nothing after it
            // would run.
            AppLogger.logError(application, throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}
