/*
 * Checks the home web screen through the client and bridge registered on the activity's WebView.
 * The start URL must carry the visitor id, and page start must inject window.appInfo and the
 * bridge script. Links go to other apps or stay in the page by type and by the stored whitelist
 * switch, home and login URLs show and hide the bottom bar, and SSL errors are cancelled unless
 * the override switch is on. Back walks the page history, and bridge messages reach the view
 * model. Client callbacks are called directly with built requests, and the main looper is drained
 * where effects follow. Settings read at creation are changed in preferences and the activity is
 * recreated.
 */
package com.lorrebex.app.lorrebex

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import com.adobe.marketing.mobile.Identity
import com.lorrebex.app.lorrebex.ui.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Job 5: the home web screen (MainURL, page-start scripts, link sorting, home/login URLs, SSL, back, bridge). */
class HomeWebTest : AppRun() {

    @Test
    fun homeLoadsMainUrlWithVisitorInfoAndInjectsAppInfoAndScriptsAtPageStart() {
        val activity = launch().get()
        val url = awaitHome(activity)
        // The start URL is the configured home with the visitor id appended as a query parameter.
        assertEquals("https://m.betting.example/?visitorId=${Identity.visitorId}", url)

        // A page that records scripts instead of running them, passed to onPageStarted so the
        // injected scripts can be read back.
        val page = RecordingWebView(activity)
        shadowOf(webView(activity)).webViewClient.onPageStarted(page, url, null)

        // Destructuring takes the first two recorded scripts in order: app info, then the bridge
        // script.
        val (appInfo, appScripts) = page.scripts
        // The app info is parsed and printed again by JSONObject, so spacing in the injected text
        // does not affect the comparison.
        assertEquals(
            """{"nativeFeatures":["nativeAz"],"version":"4.9.0","platform":"android"}""",
            JSONObject(appInfo.removePrefix("window.appInfo = ").removeSuffix(";")).toString(),
        )
        assertTrue(appScripts.contains("AndroidAppBridge.postMessage(") && appScripts.contains("bridge.fire = function"))
    }

    @Test
    fun linksAreSortedByTypeAndTheWhitelistSwitchIsObeyed() {
        val controller = launch()
        var activity = controller.get()
        awaitHome(activity)
        // External (whitelist on), external SSO, app-or-browser, another scheme: all go outside.
        for (url in listOf("https://news.example/a", "https://www.casino.example/sso/a", "https://help.betting.example/a", "tel:0800")) {
            // true means the client took the link; each of these must also start a VIEW intent
            // with exactly that URL.
            assertTrue(url, open(activity, url))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(url, Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
        // A link on the sportsbook's own web domain is not overridden, so it stays in the page.
        assertFalse(open(activity, "https://www.betting.example/football"))
        // The games-menu link is taken over but opens nothing outside; once the looper runs, it is
        // loaded in the same WebView with the visitor id added.
        assertTrue(open(activity, "https://m.betting.example/games-menu/slots"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "https://m.betting.example/games-menu/slots?visitorId=${Identity.visitorId}",
            shadowOf(webView(activity)).lastLoadedUrl,
        )
        // No outside activity was started for the games-menu link.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The whitelist turned off in the stored config: an unknown web link stays in the page.
        preferences().edit().putBoolean("whiteListEnabled", false).commit()
        // Recreated so the activity reads the changed whitelist switch.
        activity = controller.recreate().get()
        awaitHome(activity)
        // With the whitelist off, the unknown link stays in the page, while the SSO link still
        // goes outside.
        assertFalse(open(activity, "https://news.example/a"))
        assertTrue(open(activity, "https://www.casino.example/sso/a"))
    }

    @Test
    fun homeAndLoginUrlsShowAndHideTheBarWithQueryIgnoredAndHomeWinning() {
        val controller = launch()
        var activity = controller.get()
        awaitHome(activity)
        request(activity, "https://m.betting.example/secure/identity/m/login/app")
        // The login URL hides the bar; the home URL below shows it even with a query, so the query
        // is ignored.
        assertEquals(View.GONE, bar(activity).visibility)
        request(activity, "https://m.betting.example/home?from=login")
        assertEquals(View.VISIBLE, bar(activity).visibility)

        // A URL that is both a back-to-home and a login-redirect URL goes home.
        preferences().edit().putString(
            "NativeTabBarConfig",
            JSONObject()
                .put("NativeTabBarHideForURLs", JSONArray().put("https://m\\.betting\\.example/secure/identity/m/login/.*"))
                .put("NativeTabBarShowForURLs", JSONArray().put("https://m\\.betting\\.example/secure/identity/m/login/done"))
                .toString(),
        ).commit()
        // Recreated so the new NativeTabBarConfig is read.
        activity = controller.recreate().get()
        awaitHome(activity)
        request(activity, "https://m.betting.example/secure/identity/m/login/app")
        assertEquals(View.GONE, bar(activity).visibility)
        // With its query dropped, this URL matches both the hide and the show patterns, and the
        // bar is shown.
        request(activity, "https://m.betting.example/secure/identity/m/login/done?x=1")
        assertEquals(View.VISIBLE, bar(activity).visibility)
    }

    @Test
    fun sslErrorsAreCancelledUnlessDebugModeIsOn() {
        val activity = launch().get()
        awaitHome(activity)
        // No recreate happens between the two calls, so the switch must be read when each error
        // arrives.
        assertEquals("cancel", sslError(activity))
        preferences().edit().putBoolean("overrideEnabled", true).commit()
        assertEquals("proceed", sslError(activity))
    }

    @Test
    fun backPressWalksTheHistoryThenLeaves() {
        val activity = launch().get()
        val home = awaitHome(activity)
        val view = webView(activity)
        // The shadow's history is built by hand: home first, then the page just loaded.
        view.loadUrl("https://m.betting.example/football")
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(view).pushEntryToHistory(home)
        shadowOf(view).pushEntryToHistory(view.url)

        // The first back goes to the previous entry, home, and the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(home, view.url)
        assertFalse(activity.isFinishing)

        // With no earlier entry left, back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theViewModelsScriptsReachThePageAndABadMessageIsDropped() {
        val activity = launch().get()
        awaitHome(activity)
        // A push token stored where the notificationToken message is expected to read it.
        preferences().edit().putString("firebase_registration_token", "push-token-5").commit()

        // Cut-off JSON: the message must be dropped, so the bar stays visible.
        postRaw(activity, """{"name": "hideBottomBar", """)
        assertEquals(View.VISIBLE, bar(activity).visibility)

        postToApp(activity, "notificationToken")
        assertEquals(
            """window.appBridge.fire('notificationToken', {"token":"push-token-5"});""",
            shadowOf(webView(activity)).lastEvaluatedJavascript,
        )
    }

    private fun preferences(): SharedPreferences = GlobalContext.get().get()

    private fun bar(activity: MainActivity): View = activity.requireViewById(R.id.bottom_navigation)

    /** The page follows a link to [url]; true when the app takes the link away from the page. */
    private fun open(activity: MainActivity, url: String): Boolean {
        val view = webView(activity)
        // pageRequest builds the request; the return value is the client's decision.
        return shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, pageRequest(url))
    }

    /** The page's main frame asks for [url]. */
    private fun request(activity: MainActivity, url: String) {
        val view = webView(activity)
        // The client's answer is ignored, and draining the looper lets any queued bar change run
        // before the caller checks.
        shadowOf(view).webViewClient.shouldInterceptRequest(view, pageRequest(url))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Reports a certificate error to the client; returns what it did with the load. */
    private fun sslError(activity: MainActivity): String {
        // Stays "none" if the client neither proceeds nor cancels.
        var outcome = "none"
        val handler = object : SslErrorHandler() {
            override fun proceed() { outcome = "proceed" }
            override fun cancel() { outcome = "cancel" }
        }
        // A certificate for the page's host, reported with SSL_UNTRUSTED for the current URL.
        val certificate = SslCertificate("m.betting.example", "Unknown CA", Date(), Date())
        val view = webView(activity)
        shadowOf(view).webViewClient.onReceivedSslError(view, handler, SslError(SslError.SSL_UNTRUSTED, certificate, view.url))
        return outcome
    }

    private fun postRaw(activity: MainActivity, text: String) {
        // The object registered under AndroidAppBridge; postMessage is called by reflection with
        // the raw text, as the page would call it.
        val bridge = shadowOf(webView(activity)).getJavascriptInterface("AndroidAppBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A page that keeps every script the app evaluates in it. */
    private class RecordingWebView(context: Context) : WebView(context) {
        val scripts = mutableListOf<String>()

        /**
         * Records the script without calling super, so nothing is run in the page.
         */
        override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
            scripts += script
        }
    }
}
