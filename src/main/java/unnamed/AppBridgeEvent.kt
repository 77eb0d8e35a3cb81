package unnamed

import com.lorrebex.app.lorrebex.data.model.googlepay.LorreBexGooglePayResponse
import org.json.JSONObject

/**
 * An event that the app fires to the page as `window.appBridge.fire(name, payload)`.
 */
sealed class AppBridgeEvent(val name: String, val payload: JSONObject) {

    /**
     * The outcome of a Google Pay payment: the payments service's response, or the error that
     * stopped it.
     */
    class GooglePayResult private constructor(name: String, payload: JSONObject) :
        AppBridgeEvent(name, payload) {

        /**
         * The response goes to JSON text through Moshi and is parsed back, so the page gets the
         * field names the Moshi adapter writes.
         */
        constructor(response: LorreBexGooglePayResponse) : this(
            PAYMENT_RESULT,
            JSONObject(MoshiProvider.get().adapter(LorreBexGooglePayResponse::class.java).toJson(response)),
        )

        /**
         * An exception with no message sends its simple class name instead, so "error" never holds
         * a null value.
         */
        constructor(exception: Exception) : this(
            PAYMENT_ERROR,
            JSONObject().put("error", exception.message ?: exception.javaClass.simpleName),
        )
    }

    /** The bottom navigation tab that the page should open. */
    sealed class NavTab(tab: String) : AppBridgeEvent(NAV_TAB, JSONObject().put("tab", tab)) {
        /**
         * Each tab is a single object, so its payload is built once and every fire of that tab
         * passes the same JSONObject.
         */
        object Home : NavTab("home")
        object Login : NavTab("login")
        object Join : NavTab("join")
        object Club : NavTab("club")
        object BetSlip : NavTab("betSlip")
        object MyBets : NavTab("myBets")
        object InPlay : NavTab("inPlay")
        object Games : NavTab("games")
    }

    companion object {
        /**
         * These are the event names the page receives as the first argument of fire.
         */
        const val PAYMENT_RESULT = "myAccount.setTokenisedPaymentResult"
        const val PAYMENT_ERROR = "myAccount.setTokenisedPaymentError"
        const val NAV_TAB = "navTab"
    }
}
