package unnamed

import android.net.Uri

/**
 * What the analytics events say about the session: the login state and user, set by the screen
 * from the page's login and logout, and the current and previous page, set by [WebSessionTracker].
 */
object TrackingState {
    /**
     * Volatile, so a write on one thread is seen at once by reads on others.
     */
    @Volatile private var loggedIn = false
    @Volatile private var user = ""
    @Volatile private var url = ""
    @Volatile private var previousUrl = ""

    fun isLoggedIn(): Boolean = loggedIn

    /** The logged-in customer's id, empty when logged out. */
    fun userId(): String = user

    fun currentUrl(): String = url

    fun currentPageName(): String = pageName(url)

    fun previousPageName(): String = pageName(previousUrl)

    fun onLoggedIn(userId: String?) {
        // A null id still counts as logged in, with an empty user.
        user = userId.orEmpty()
        loggedIn = true
    }

    fun onLoggedOut() {
        user = ""
        loggedIn = false
    }

    /** A new URL becomes the current one and the old one the previous. */
    @Synchronized
    fun setCurrentUrl(newUrl: String) {
        // Reporting the same URL again keeps the previous page as it was.
        if (newUrl == url) return
        // Both fields change under the lock, so previous and current stay a pair.
        previousUrl = url
        url = newUrl
    }

    /**
     * A page's name is its URL path without the outer slashes, "home" for the root and empty
     * before any page.
     */
    private fun pageName(pageUrl: String): String {
        if (pageUrl.isEmpty()) return ""
        return Uri.parse(pageUrl).path.orEmpty().trim('/').ifEmpty { "home" }
    }
}
