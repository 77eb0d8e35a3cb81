package unnamed

/**
 * Follows the home web view's page for [TrackingState].
 */
object WebSessionTracker {
    fun trackUrl(url: String) {
        // TrackingState ignores a repeated URL, so a reload keeps the previous page.
        TrackingState.setCurrentUrl(url)
    }
}
