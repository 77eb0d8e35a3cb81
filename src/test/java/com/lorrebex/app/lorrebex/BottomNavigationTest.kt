/*
 * Checks that tapping bottom navigation items sends a navTab event naming the tab to the web page,
 * that the games item opens the native games menu and sends nothing, and that the page's
 * hideBottomBar and showBottomBar messages toggle the bar. Each tap clicks the item's view and
 * then drains the main looper, so the next assertion sees the click's effect.
 */
package com.lorrebex.app.lorrebex

import android.os.Looper
import android.view.View
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.games.GamesMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 7: the bottom navigation's taps reach the page or open the games menu; the page shows and hides the bar. */
class BottomNavigationTest : AppRun() {

    @Test
    fun tappingAnItemSendsItsNavTabToThePageAndGamesOpensTheGamesMenu() {
        val activity = launch().get()
        awaitHome(activity)
        val view = webView(activity)
        // Reads the page's last evaluated script at the moment it is called, so each assertion
        // checks the script sent by the tap just before it.
        val sent = { shadowOf(view).lastEvaluatedJavascript }

        val loggedOut = listOf(
            R.id.nav_bet_slip to "betSlip", R.id.nav_sky_bet_club to "club", R.id.nav_join to "join",
            R.id.nav_login to "login", R.id.nav_home to "home",
        )
        for ((item, tab) in loggedOut) {
            tap(activity, item)
            assertEquals("""window.appBridge.fire('navTab', {"tab":"$tab"});""", sent())
        }

        // The my-bets and in-play items are tapped only after this login message, whose exclusions
        // entry is a ready-made JSON object.
        postToApp(activity, "login", login("""{"product": "vegas", "active": true}"""))
        for ((item, tab) in listOf(R.id.nav_my_bets to "myBets", R.id.nav_in_play to "inPlay")) {
            tap(activity, item)
            assertEquals("""window.appBridge.fire('navTab', {"tab":"$tab"});""", sent())
        }

        // The games tap comes after a logout and a fresh login with an empty exclusions list.
        postToApp(activity, "logout")
        postToApp(activity, "login", login())
        // Snapshot of the last script, so the equality below shows that the games tap sent nothing
        // to the page.
        val before = sent()
        tap(activity, R.id.nav_games)
        assertTrue(activity.supportFragmentManager.fragments.any { it is GamesMenuFragment })
        assertEquals(before, sent())
    }

    @Test
    fun thePageHidesAndShowsTheBar() {
        val activity = launch().get()
        awaitHome(activity)
        val bar = activity.requireViewById<View>(R.id.bottom_navigation)
        assertEquals(View.VISIBLE, bar.visibility)

        postToApp(activity, "hideBottomBar")
        assertEquals(View.GONE, bar.visibility)
        postToApp(activity, "showBottomBar")
        assertEquals(View.VISIBLE, bar.visibility)
    }

    /** Taps the bottom navigation item [itemId]. */
    private fun tap(activity: MainActivity, itemId: Int) {
        activity.requireViewById<View>(R.id.bottom_navigation).requireViewById<View>(itemId).performClick()
        // Runs the main-thread work the click queued before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each exclusion string goes into the JSON array as it is, so callers pass JSON objects; with
     * no arguments the array is empty.
     */
    private fun login(vararg exclusions: String) =
        """{"name": "Pat", "user": {"customerId": "C7001", "exclusions": [${exclusions.joinToString()}]}}"""
}
