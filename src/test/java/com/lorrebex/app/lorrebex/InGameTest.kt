/*
 * Drives the in-game web fragment that MainActivity.openGame shows over home, and pokes its
 * WebView and WebViewClient directly. Every test opens Starburst through open(). The first test
 * posts the page's answer to the token request, then reads the launch URL and the recent_games
 * table. The second test presses back to drive the confirm dialog. The third calls client
 * callbacks by hand and reads the progress and error views and the link decisions. inGame and
 * gameView look the fragment up on each call, so they follow it after it is removed.
 */
package com.lorrebex.app.lorrebex

import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import com.lorrebex.app.lorrebex.data.local.database.AppDatabase
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.games.ingame.InGameWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 11: the in-game web view — token launch, recently played, confirm close, states and links. */
class InGameTest : AppRun() {

    /**
     * Its launch URL has no query, so clearing the query of the loaded URL must give back exactly
     * this string.
     */
    private val starburst = Game("Starburst", "https://www.casino.example/launch/starburst", "https://img.example/s.jpg", "starburst")

    @Test
    fun gameOpensWithThePagesTransferTokenAndIsRecordedWithItsVegasTile() {
        val activity = open()
        // Waits until the app has asked the home page's bridge for a transfer token, so the answer
        // posted next follows that request.
        idleUntil { shadowOf(webView(activity)).lastEvaluatedJavascript == "window.appBridge.fire('getSsoTransferToken', {});" }
        postToApp(activity, "ssoTransferToken", """{"token": "T-1"}""")
        idleUntil { shadowOf(gameView(activity)).lastLoadedUrl != null }

        val url = Uri.parse(shadowOf(gameView(activity)).lastLoadedUrl)
        assertEquals("https://www.casino.example/launch/starburst", url.buildUpon().clearQuery().build().toString())
        // Maps each query key to its value in order, so one assertion checks all three; for
        // example, sba_transferToken gives T-1.
        assertEquals(listOf("T-1", "lorrebex-android-app", "real"), listOf("sba_transferToken", "referrer", "playMode").map(url::getQueryParameter))
        // A lambda, so each call runs a fresh query, and use closes each cursor.
        val recent = { GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase.query("SELECT gameName, imageUrl FROM recent_games") }
        // The row is written asynchronously, so the test polls until exactly one exists before
        // reading it.
        idleUntil { recent().use { it.count == 1 } }
        recent().use {
            it.moveToFirst()
            // The expected image differs from starburst's own image URL, so the row's image is not
            // copied from the Game object.
            assertEquals("Starburst" to "https://st1.cdn.example/content/casino/assets/starburst-1x1.png", it.getString(0) to it.getString(1))
        }
    }

    @Test
    fun closeAsksUntilDoNotAskAgain() {
        val activity = open()
        // Presses back, clicks the given button of the newest AlertDialog and waits until it
        // closes. The dialog is looked up after the press, so it is the one that press opened.
        val answer = { button: Int ->
            activity.onBackPressedDispatcher.onBackPressed()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        }
        // Negative keeps the game open.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(inGame(activity) != null)
        // Neutral closes the game and, as the rest of the test shows, stops later back presses
        // from asking.
        answer(DialogInterface.BUTTON_NEUTRAL)
        idleUntil { inGame(activity) == null }

        activity.openGame(starburst)
        idleUntil { inGame(activity) != null }
        // Kept so that any new dialog can be told apart from it by identity.
        val dialogBefore = ShadowDialog.getLatestDialog()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { inGame(activity) == null }
        // The latest dialog is still the old one, so the second back press closed the game without
        // building a confirm dialog.
        assertTrue(ShadowDialog.getLatestDialog() === dialogBefore)
    }

    @Test
    fun screenShowsItsStatesAndKeepsOnlyGameLinks() {
        val activity = open()
        val screen = inGame(activity)!!.requireView()
        // Visibility of [progress bar, error text] in that order; for example, [true, false] while
        // the page loads.
        val shown = { listOf(R.id.progress_bar, R.id.error_text).map { screen.requireViewById<View>(it).visibility == View.VISIBLE } }
        val view = gameView(activity)
        val client = shadowOf(view).webViewClient
        assertEquals(listOf(true, false), shown())
        client.onPageFinished(view, starburst.launchURL)
        assertEquals(listOf(false, false), shown())
        // A failing sub-resource (mainFrame false) leaves the screen as it was.
        client.onReceivedError(view, pageRequest("https://www.casino.example/a.png", mainFrame = false), failure())
        assertEquals(listOf(false, false), shown())
        // A main-frame failure shows the error text only once the page finishes, and that text
        // ends with the error's description.
        client.onReceivedError(view, pageRequest(starburst.launchURL!!), failure())
        client.onPageFinished(view, starburst.launchURL)
        assertEquals(listOf(false, true), shown())
        assertTrue(screen.requireViewById<TextView>(R.id.error_text).text.endsWith("net::ERR_NAME_NOT_RESOLVED"))

        // True means the web view does not load the URL itself.
        val goesOut = { url: String -> client.shouldOverrideUrlLoading(view, pageRequest(url)) }
        assertEquals(listOf(false, true), listOf("https://www.casino.example/games/x", "https://help.casino.example/faq").map(goesOut))
        assertEquals("https://help.casino.example/faq", shadowOf(activity).nextStartedActivity.dataString)
        // An unrelated host is also kept out of the view.
        assertTrue(goesOut("https://else.example/"))
        // With whiteListEnabled off, help.casino.example still goes out but else.example now loads
        // in the view.
        GlobalContext.get().get<SharedPreferences>().edit { putBoolean("whiteListEnabled", false) }
        assertEquals(listOf(true, false), listOf("https://help.casino.example/faq", "https://else.example/").map(goesOut))
    }

    /** Launches the app and opens the Starburst game over the home screen. */
    private fun open(): MainActivity {
        val activity = launch().get()
        awaitHome(activity)
        activity.openGame(starburst)
        // Waits for the fragment's view, not just the fragment, since gameView and the tests read
        // views from it.
        idleUntil { inGame(activity)?.view != null }
        return activity
    }

    private fun inGame(activity: MainActivity) = activity.supportFragmentManager.fragments.firstOrNull { it is InGameWebFragment }

    private fun gameView(activity: MainActivity) = inGame(activity)!!.requireView().requireViewById<WebView>(R.id.in_game_web_view)

    /**
     * A host-lookup error whose description the error text must end with.
     */
    private fun failure() = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
    }
}
