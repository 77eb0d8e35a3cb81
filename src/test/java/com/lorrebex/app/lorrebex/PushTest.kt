/*
 * Feeds messages and tokens straight into LorrebexFirebaseMessagingService and checks what comes
 * out. Outputs are notifications in the shadow NotificationManager, pushes in UAirship's
 * receivedPushes, the saved token and AppsFlyer's log, and what the home page receives. A
 * notification's tap is followed by starting MainActivity with the intent saved in its
 * PendingIntent. launchFrom first grants location and places the device inside the area, so the
 * location gate passes before home loads.
 */
package com.lorrebex.app.lorrebex

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.RemoteMessage
import com.lorrebex.app.lorrebex.services.firebasemessaging.LorrebexFirebaseMessagingService
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Job 15: push messages become notifications that open the page, and the push token is kept. */
class PushTest : AppRun() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Lazy, so the service is built on first use within each test, after the app is set up.
     */
    private val service by lazy {
        Robolectric.buildService(LorrebexFirebaseMessagingService::class.java).create().get()
    }

    /**
     * Read on each access, so a later read includes notifications posted since.
     */
    private val notifications: List<Notification>
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun eventNotificationOpensThePageAtItsDeepLink() {
        val link = "https://m.betting.example/football/live"
        // An event message: a text plus a DEEP_LINK_URL.
        service.onMessageReceived(message("text" to "Goal! 1-0", "DEEP_LINK_URL" to link))

        // single also proves that exactly one notification was posted.
        val notification = notifications.single()
        assertEquals("Event Update", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Goal! 1-0", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the intent inside the PendingIntent, so the tap's target and extras are
        // read without sending it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(link, tap.getStringExtra(MainActivity.DEEP_LINK_URL))

        val activity = launchFrom(tap)
        awaitHome(activity)
        // The web view appends the visitor id to each URL it loads.
        idleUntil { shadowOf(webView(activity)).lastLoadedUrl.substringBefore('?') == link }
    }

    @Test
    fun messagesAreSortedByTheirParts() {
        // The marketing SDK's own message is handed to it as data, not shown.
        val sdkData = mapOf("com.urbanairship.push.ALERT" to "Offer", "DEEP_LINK_URL" to "https://m.betting.example/")
        // The map is spread back into pairs so the same map can be compared with what UAirship
        // received.
        service.onMessageReceived(message(*sdkData.toList().toTypedArray()))
        assertTrue(notifications.isEmpty())
        // last() is the newest push handed over.
        assertEquals(sdkData, UAirship.shared().receivedPushes.last())

        // An event needs a text and a deep link.
        service.onMessageReceived(message("text" to "Goal! 1-0"))
        // Neither a text alone nor a link alone yields a notification.
        service.onMessageReceived(message("DEEP_LINK_URL" to "https://m.betting.example/football"))
        assertTrue(notifications.isEmpty())

        // The notification's own body counts as the text.
        service.onMessageReceived(
            RemoteMessage(Bundle().apply {
                // In this Bundle form, the gcm.n. keys give the message a notification part whose
                // body is Half time, with no text data entry.
                putString("gcm.n.e", "1")
                putString("gcm.n.body", "Half time")
                putString("DEEP_LINK_URL", "https://m.betting.example/football")
            })
        )
        // single holds because the earlier messages posted nothing.
        assertEquals("Half time", notifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val groupLink = "https://m.betting.example/group-betting/42"
        // A group-betting message uses title, body and link instead of text and DEEP_LINK_URL.
        service.onMessageReceived(
            message("source" to "group_betting", "title" to "Your group", "body" to "Sam joined", "link" to groupLink)
        )
        // The Half time notification is still shown, so the group one is picked by a title other
        // than Event Update.
        val group = notifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE) != "Event Update" }
        assertEquals("Your group", group.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Sam joined", group.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(group.contentIntent).savedIntent
        assertEquals(groupLink, tap.getStringExtra(MainActivity.DEEP_LINK_URL))
        // Its tap intent also carries the group-bets flag set to true.
        assertTrue(tap.getBooleanExtra("fromGroupBetsNotification", false))
    }

    @Test
    fun newTokenIsSavedHandedToAppsFlyerAndGivenToThePage() {
        // Debug logging makes AppsFlyer write the log line the assertion below looks for.
        AppsFlyerLib.getInstance().setDebugLog(true)
        service.onNewToken("push-token-1")

        val preferences = app.getSharedPreferences("AppDefaultsSharedPreferences", Context.MODE_PRIVATE)
        assertEquals("push-token-1", preferences.getString("firebase_registration_token", null))
        // AppsFlyer's updateServerUninstallToken takes it (and says so in its log).
        assertTrue(ShadowLog.getLogs().any { it.msg == "[register] Firebase Refreshed Token = push-token-1" })

        val activity = launch().get()
        awaitHome(activity)
        // The page asks for the token, and the answer is evaluated as bridge script carrying the
        // saved token as JSON.
        postToApp(activity, "notificationToken")
        idleUntil {
            shadowOf(webView(activity)).lastEvaluatedJavascript ==
                "window.appBridge.fire('notificationToken', {\"token\":\"push-token-1\"});"
        }
    }

    /**
     * Builds a data-only message from the pairs; with a repeated key, toMap keeps the last value.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data.toMap()).build()

    /** As AppRun.launch, with the device inside the area, but started by [intent]. */
    private fun launchFrom(intent: Intent): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, inside())
        // setup runs the lifecycle up to a resumed, visible activity, so the splash starts with
        // this intent.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }
}
