package com.lorrebex.app.lorrebex

import android.content.SharedPreferences
import com.lorrebex.app.lorrebex.ui.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Job 8: quick login with the PIN the page saved (stub account in stubs/data/account.json). */
class QuickLoginTest : AppRun() {

    @Test
    fun aSavedPinLogsInNativelyAndTheTransferTokenGoesBackToThePage() {
        val activity = launch().get()
        awaitHome(activity)

        postToApp(activity, "savePin", """{"pin": "2468", "username": "stubuser", "rememberMe": 1}""")
        val stored = preferences().all
        assertTrue(stored.containsKey("USER_PIN"))
        // The PIN is kept under USER_PIN, but no stored value holds it as plain text.
        assertFalse(stored.values.any { it.toString().contains("2468") })

        // The stub server gives a transfer token only for its account's username and PIN.
        val token = quickLogin(activity)
        // 36 hexadecimal digits and hyphens, the shape of a UUID.
        assertTrue(token.orEmpty().matches(Regex("[0-9a-f-]{36}")))
        assertEquals(2, loginCalls()) // nativeLogin, then getSsoTransferToken
    }

    @Test
    fun noStoredPinAWrongPinOrRememberMeOffGiveNoToken() {
        val activity = launch().get()
        awaitHome(activity)

        // Without a pin field nothing is stored, so no login call is made.
        postToApp(activity, "savePin", """{"username": "stubuser", "rememberMe": 1}""")
        assertEquals(null, quickLogin(activity))
        assertEquals(0, loginCalls())

        postToApp(activity, "savePin", """{"pin": "1357", "username": "stubuser", "rememberMe": 1}""")
        assertEquals(null, quickLogin(activity))
        // The count carries over from the calls before it.
        assertEquals(1, loginCalls()) // nativeLogin refused: no transfer token asked for

        // With rememberMe 0 even the right PIN gives no token, and the count stays at 1.
        postToApp(activity, "savePin", """{"pin": "2468", "username": "stubuser", "rememberMe": 0}""")
        assertEquals(null, quickLogin(activity))
        assertEquals(1, loginCalls())
    }

    private fun preferences(): SharedPreferences = GlobalContext.get().get()

    /** The page asks for a quick login; returns the token of the app's answer (null for none). */
    private fun quickLogin(activity: MainActivity): String? {
        val view = webView(activity)
        // Overwrites the last script so an earlier quickLogin answer with the same prefix cannot
        // be read as this one.
        view.evaluateJavascript("// waiting for the quickLogin answer", null)
        postToApp(activity, "quickLogin")
        val prefix = "window.appBridge.fire('quickLogin', "
        idleUntil { shadowOf(view).lastEvaluatedJavascript.startsWith(prefix) }
        val answer = JSONObject(shadowOf(view).lastEvaluatedJavascript.removePrefix(prefix).removeSuffix(");"))
        // A JSON null token is returned as Kotlin null, not the text "null".
        return if (answer.isNull("token")) null else answer.getString("token")
    }

    /** The number of JSON-RPC calls the stub server's login service got. */
    private fun loginCalls(): Int = server.requestsTo("www.betting.example", "/api/identity/sso/").size
}
