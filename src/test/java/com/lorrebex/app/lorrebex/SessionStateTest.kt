/*
 * Posts the page's session messages into the running app through postToApp and checks the shell's
 * response. It reads the bottom bar's items, title, badge and selection, the UAirship named user
 * and events, the marketing registrations on the stub server, and the URLs the home web view
 * loads. A registration needs a customer id, a muID from the PushProvider in Koin, and a saved
 * push token. The second test swaps the Koin PushProvider to drop the muID and restores it before
 * the last login. A logout follows every login but the last, so each login is judged on its own.
 */
package com.lorrebex.app.lorrebex

import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.adobe.marketing.mobile.Identity
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.navigation.LorreBexBottomNavigationView
import com.urbanairship.UAirship
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import unnamed.AppPushProvider
import unnamed.PushProvider
import unnamed.PushRegistrationInfo
import java.net.URLDecoder

/** Job 6: the page's session state (login, logout, opt-in, bet slip, path, deep links) in the shell. */
class SessionStateTest : AppRun() {

    @Test
    fun loginShowsTheLoggedInItemsAndRegistersTheDeviceForMarketing() {
        val activity = launch().get()
        awaitHome(activity)
        // commit writes synchronously, so the token is stored before the login message arrives.
        preferences().edit().putString("firebase_registration_token", "push-token-6").commit()

        postToApp(activity, "login", login("C1001"))
        // After the three fixed items, a login shows My Bets and Games.
        assertEquals(listOf(R.id.nav_my_bets, R.id.nav_games), switchableItems(activity))
        // Waits until the named user is C1001 before reading the posts.
        idleUntil { UAirship.shared().namedUser.id == "C1001" }
        // single: one registration for this login.
        val registration = marketingPosts().single().getJSONObject("data")
        assertEquals("C1001", registration.getString("customerId"))
        assertEquals(UAirship.shared().channelId, registration.getString("muID"))
        assertEquals("push-token-6", registration.getString("pushToken"))
        // Only a login event is tracked for this named user.
        assertEquals(listOf("login"), UAirship.shared().trackedEvents.filter { it.properties["named_user"] == "C1001" }.map { it.name })

        postToApp(activity, "logout")
        assertEquals(listOf(R.id.nav_join, R.id.nav_login), switchableItems(activity))

        // With an active vegas exclusion, In-Play takes the Games slot.
        postToApp(activity, "login", login("C1002", """{"product": "vegas", "active": true}"""))
        assertEquals(listOf(R.id.nav_my_bets, R.id.nav_in_play), switchableItems(activity))
    }

    @Test
    fun marketingRegistrationIsRefusedWithoutCustomerIdMuIdOrPushToken() {
        val activity = launch().get()
        awaitHome(activity)
        val koin = GlobalContext.get()
        val pushProvider = koin.get<AppPushProvider>()

        postToApp(activity, "login", login("C2001")) // no push token yet
        postToApp(activity, "logout")
        preferences().edit().putString("firebase_registration_token", "push-token-6").commit()
        // login(null) leaves customerId out of the user object.
        postToApp(activity, "login", login(null))
        postToApp(activity, "logout")
        // Wraps the real provider and clears only muId.
        val noMuId = object : PushProvider {
            override fun getRegistrationInfo(): PushRegistrationInfo = pushProvider.getRegistrationInfo().copy(muId = null)
        }
        // Overrides the PushProvider binding for later lookups.
        loadKoinModules(module { single<PushProvider> { noMuId } })
        postToApp(activity, "login", login("C2003"))
        postToApp(activity, "logout")

        // Puts the original provider back.
        loadKoinModules(module { single<PushProvider> { pushProvider } })
        postToApp(activity, "login", login("C2004"))
        idleUntil { UAirship.shared().namedUser.id == "C2004" }
        // Of the four logins only C2004 had all three values, so it is the only post.
        assertEquals(listOf("C2004"), marketingPosts().map { it.getJSONObject("data").getString("customerId") })
    }

    @Test
    fun optInBetSlipCountAndPathReachTheBottomBar() {
        val activity = launch().get()
        awaitHome(activity)
        val bar = bar(activity)

        postToApp(activity, "optIn", """{"optedIn": true}""")
        assertEquals(activity.getString(R.string.bottom_nav_sky_bet_club_opted_in), bar.menu.findItem(R.id.nav_sky_bet_club).title)

        postToApp(activity, "betSlipCount", """{"count": 3}""")
        // The badge shows the count, and a count of zero removes it.
        assertEquals(3, bar.getBadge(R.id.nav_bet_slip)!!.number)
        postToApp(activity, "betSlipCount", """{"count": 0}""")
        assertNull(bar.getBadge(R.id.nav_bet_slip))

        postToApp(activity, "path", """{"path": "/betslip"}""")
        assertEquals(R.id.nav_bet_slip, bar.selectedItemId)
        postToApp(activity, "path", """{"path": "/in-play"}""") // no In-Play item while logged out
        assertEquals(R.id.nav_home, bar.selectedItemId)
    }

    @Test
    fun deepLinksFromThePageAndFromANotificationOpenThePageAtThePath() {
        val controller = launch()
        val activity = controller.get()
        awaitHome(activity)
        val view = webView(activity)

        postToApp(activity, "deepLink", """{"path": "/football/premier-league"}""")
        // The path is resolved against m.betting.example with the visitor id appended.
        assertEquals("https://m.betting.example/football/premier-league?visitorId=${Identity.visitorId}", shadowOf(view).lastLoadedUrl)

        // The intent a notification's tap sends to the running app.
        controller.newIntent(
            Intent(activity, MainActivity::class.java)
                .putExtra(MainActivity.DEEP_LINK_URL, "https://m.betting.example/racing")
                .putExtra("event", true),
        )
        // Idling the main looper lets the activity finish handling the new intent before the URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://m.betting.example/racing?visitorId=${Identity.visitorId}", shadowOf(view).lastLoadedUrl)
    }

    private fun preferences(): SharedPreferences = GlobalContext.get().get()

    private fun bar(activity: MainActivity): LorreBexBottomNavigationView = activity.requireViewById(R.id.bottom_navigation)

    /** The items after the three that every state shows (Home, Bet Slip, Club). */
    private fun switchableItems(activity: MainActivity): List<Int> {
        val menu = bar(activity).menu
        // drop(3) removes the fixed items; for example, Home, Bet Slip, Club, Join, Login gives
        // Join, Login.
        return (0 until menu.size()).map { menu.getItem(it).itemId }.drop(3)
    }

    /** The events documents ("events=<url-encoded JSON>") of the marketing registrations posted. */
    private fun marketingPosts(): List<JSONObject> = server.requestsTo("www.betting.example", "/secure/identity/app/")
        .map { JSONObject(URLDecoder.decode(it.body.clone().readUtf8().removePrefix("events="), "UTF-8")) }

    /** The page's login payload (LoginData) for [customerId], with [exclusions] as JSON objects. */
    private fun login(customerId: String?, vararg exclusions: String): String {
        // Adds the customerId field and its trailing comma only when an id is given; null adds
        // nothing.
        val id = customerId?.let { """"customerId": "$it", """ }.orEmpty()
        // Exclusions are joined with commas into the array, so none gives [].
        return """{"name": "Pat", "user": {$id"username": "pat", "exclusions": [${exclusions.joinToString()}]}}"""
    }
}
