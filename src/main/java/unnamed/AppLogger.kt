package unnamed

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A log tree: the app logs through the companion, which hands each line to every planted tree.
 */
abstract class AppLogger {

    /**
     * This can be called on any thread, the crash handler's included, so each tree must cope with
     * calls from several threads.
     */
    abstract fun log(priority: Int, tag: String, message: String, throwable: Throwable?)

    companion object {
        private const val TAG = "LorreBex"
        // A copy-on-write list lets a tree be planted while another thread logs, with no
        // ConcurrentModificationException; each forEach walks a snapshot.
        private val trees = CopyOnWriteArrayList<AppLogger>()

        // There is no check for duplicates: planting the same tree twice logs each line twice.
        fun plant(tree: AppLogger) {
            trees.add(tree)
        }

        /**
         * Logs the exception as an error, tagged with the simple class name of its owner.
         */
        fun logError(owner: Any, exception: Throwable) {
            // simpleName is empty for anonymous classes, hence the fallback to the app tag.
            val tag = owner.javaClass.simpleName.ifEmpty { TAG }
            // With no tree planted, the line goes nowhere.
            trees.forEach { it.log(Log.ERROR, tag, exception.toString(), exception) }
        }

        fun logError(exception: Throwable) {
            trees.forEach { it.log(Log.ERROR, TAG, exception.toString(), exception) }
        }

        /**
         * Writes every line to android.util.Log, with the stack trace of its throwable.
         */
        class DebugTree : AppLogger() {
            override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
                val text = if (throwable != null) {
                    // Log.println takes no throwable, so the stack trace is appended to the text.
                    message + "\n" + Log.getStackTraceString(throwable)
                } else {
                    message
                }
                Log.println(priority, tag, text)
            }
        }

        /**
         * Writes only warnings and errors to android.util.Log, without stack traces.
         */
        class ReleaseTree : AppLogger() {
            override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
                // Log.WARN is 5 and Log.ERROR is 6, so VERBOSE, DEBUG and INFO lines are dropped.
                if (priority >= Log.WARN) {
                    Log.println(priority, tag, message)
                }
            }
        }
    }
}
