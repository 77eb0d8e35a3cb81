package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * A message that a page posts to the app through `AndroidAppBridge.postMessage`, as the JSON text
 * `{"name": <event name>, "payload": <its data>}`. The home page's event names are the constants
 * below; a game page in the in-game web view posts its own names.
 */
class AppBridgeMessage private constructor(private val json: JSONObject) {

    /** The event name. */
    val name: String = json.getString("name")

    /** The event's data, or null when the message carries no JSON object. */
    val payload: JSONObject? = json.optJSONObject("payload")

    /** The whole message as the page posted it. */
    fun json(): JSONObject = json

    /**
     * Names the home page posts. A name outside this set still parses, since game pages post their
     * own.
     */
    companion object {
        /** The user logged in; the payload is the login data (name, user, userInteraction). */
        const val LOGIN = "login"

        /** The user logged out. */
        const val LOGOUT = "logout"

        /** The club opt-in changed: {"optedIn": true|false}. */
        const val OPT_IN = "optIn"

        /** The bet slip's number of bets: {"count": n}. */
        const val BET_SLIP_COUNT = "betSlipCount"

        /** The page's current path: {"path": "/..."}. */
        const val PATH = "path"

        /** Open a deep link: {"path": "/..."}. */
        const val DEEP_LINK = "deepLink"

        /** Show the native A-Z sports menu. */
        const val SHOW_AZ_MENU = "showAzMenu"

        /** Show the bottom navigation bar. */
        const val SHOW_BOTTOM_BAR = "showBottomBar"

        /** Hide the bottom navigation bar. */
        const val HIDE_BOTTOM_BAR = "hideBottomBar"

        /** Log in with the stored PIN; the app gives the SSO transfer token back to the page. */
        const val QUICK_LOGIN = "quickLogin"

        /** Save the PIN and the remember-me settings: {"pin": "...", ...}. */
        const val SAVE_PIN = "savePin"

        /** Open a game: {"game-identifier": "games-42", "url-slug": "..."}. */
        const val LOAD_GAME = "loadGame"

        /** Ask whether Google Pay can be used; answered by the capabilities event. */
        const val GOOGLE_PAY_CAPABILITIES = "googlePayCapabilities"

        /** Pay with Google Pay: {"amount", "currencyCode", "ssoToken", "meta"}. */
        const val GOOGLE_PAY_PAYMENT = "googlePayPayment"

        /** Ask for the push notification token; answered by the notificationToken event. */
        const val NOTIFICATION_TOKEN = "notificationToken"

        /** Share an image: {"imageUrl", "text", "url"}. */
        const val SHARE = "share"

        /** The SSO transfer token that a game screen asked for with getSsoTransferToken: {"token"}. */
        const val SSO_TRANSFER_TOKEN = "ssoTransferToken"

        /**
         * Returns null when the text is not a JSON object or has no event name.
         */
        fun fromJson(jsonString: String): AppBridgeMessage? = try {
            // JSONObject throws on text that is not an object, such as "" or "[1]". getString
            // throws when "name" is missing and turns a number into its text. An empty name is
            // rejected here.
            AppBridgeMessage(JSONObject(jsonString)).takeIf { it.name.isNotEmpty() }
        } catch (e: JSONException) {
            // Only a JSONException ends here, so malformed text reaches the caller as null and
            // never as an exception.
            null
        }
    }
}
