package unnamed

import android.util.Log

/**
 * Logs the home web view's main-frame requests and finished or failed page loads.
 */
object PageLoadLogger {
    /**
     * Every entry shares this tag, so one logcat filter shows them all.
     */
    private const val TAG = "PageLoad"

    fun logRequest(url: String, method: String) {
        Log.d(TAG, "$method $url")
    }

    fun logResponse(url: String, statusCode: Int) {
        Log.d(TAG, "$statusCode $url")
    }
}
