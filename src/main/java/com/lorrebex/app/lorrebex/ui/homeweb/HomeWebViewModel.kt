/*
 * Backs a web-based home screen: it builds JavaScript calls to window.appBridge.fire, queues them
 * on scriptEvents for the screen to run, and answers the page's requests for login, games, rating
 * state and Google Pay. URLs, Google Pay settings and menu settings are re-read from remote config
 * on each property access, except mainUrl. Quick login makes two repository calls in order: a
 * native login that yields an oToken, then an exchange of that token for a single sign-on transfer
 * token. Payment and capability results go back to the page as bridge events from viewModelScope
 * coroutines.
 */
package com.lorrebex.app.lorrebex.ui.homeweb

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.model.login.LoginType
import com.lorrebex.app.lorrebex.data.repositories.games.GamesRepository
import com.lorrebex.app.lorrebex.data.repositories.rating.RatingRepository
import com.lorrebex.app.lorrebex.util.googlepay.GooglePay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import unnamed.LoginRepository
import unnamed.AppBridgeEvent
import unnamed.RemoteConfigStore
import unnamed.AppLogger
import unnamed.BuildInfo
import unnamed.FeatureRepository
import unnamed.LiveEvent
import unnamed.WebViewConfig
import unnamed.PaymentsRepository
import unnamed.RatingUseCase

class HomeWebViewModel(
    private val authRepository: LoginRepository,
    private val configRepository: RemoteConfigStore,
    private val featureRepository: FeatureRepository,
    private val gamesRepository: GamesRepository,
    private val paymentsRepository: PaymentsRepository,
    private val verifyRatingDisplayUseCase: RatingUseCase,
    private val ratingRepository: RatingRepository,
) : ViewModel() {

    /**
     * Every bridge call is posted here as a complete script string, and scriptEvents exposes it
     * read-only.
     */
    private val scriptQueue = LiveEvent<String>()
    val scriptEvents: LiveData<String>
        get() = scriptQueue

    /**
     * These three are set and read by callers; nothing in this class uses them after
     * initialisation.
     */
    var ready = false
    var enabled = true
    var currentUrl = ""

    val isLoggedIn: Boolean
        get() = authRepository.hasStoredPin()

    val quickPinUsername: String
        get() = authRepository.getQuickPinUsername()

    val isAuthEnabled: Boolean
        get() = authRepository.isQuickPinEnabled()

    val shouldShowRating: Boolean
        get() = verifyRatingDisplayUseCase.shouldDisplay()

    val groupBetsUrl: String?
        get() = configRepository.getString("GroupBetsMainURL")

    /**
     * Falls back to an empty object when the key is absent, but a present, malformed string makes
     * the JSONObject constructor throw JSONException.
     */
    val googlePayConfig: JSONObject
        get() = JSONObject(configRepository.getString("GooglePay") ?: "{}")

    /**
     * Builds a new WebViewConfig on every access, and passes true as the default for
     * whiteListEnabled.
     */
    val menuConfig: WebViewConfig
        get() = WebViewConfig(
            featureRepository.getFeatures(),
            configRepository.getUrlValidator(),
            configRepository.getString("GamesMenuURL"),
            configRepository.getNativeTabBarShowUrls(),
            configRepository.getNativeTabBarHideUrls(),
            configRepository.getBoolean("whiteListEnabled", true),
        )

    /**
     * Unlike the getters above, this is read once when the view model is created, so later config
     * changes are not seen here.
     */
    val mainUrl = configRepository.getString("MainURL")


    /**
     * This is used to log in. At the moment only quickpin and fingerprint are supported.
     * Returns the instantToken required for single sign on
     */
    suspend fun quickLogin(userPin: String?, loginType: LoginType = LoginType.QUICKPIN): String? {
        // A null pin, such as when none is stored for fingerprint login, returns at once without
        // any network call.
        if (userPin == null) return null
        return try {
            val response = authRepository.nativeLogin(quickPinUsername, userPin, loginType)
            // Each unsuccessful step returns null, so the SSO request is only made after a
            // successful login with a non-empty oToken.
            if (!response.result.success) return null
            if (response.result.data.oToken.isNullOrEmpty()) return null
            val ssoResponse = authRepository.requestSsoTransferToken(response.result.data.oToken)
            if (!ssoResponse.result.success) return null
            ssoResponse.result.data.ssoTransferToken
        } catch (ex: Exception) {
            AppLogger.logError(ex)
            null
        }
    }

    /**
     * This function is responsible for updating the condition for feedback
     */
    fun setupRating() {
        // Resets the feedback state: the last-seen time is updated, the count goes back to zero,
        // and the current build version is recorded.
        ratingRepository.updateFeedbackLastSeenTimeStamp()
        ratingRepository.setFeedbackIncrementCount(0)
        ratingRepository.setVersionOfLastRun(BuildInfo.versionName)
    }

    fun reportIfGooglePayPossible(googlePay: GooglePay) = viewModelScope.launch {
        val isGooglePayPossible = googlePay.isGooglePayPossible()
        // Both capable and configured take the same value. The payload becomes
        // {"paymentCapabilities":[{"tokenisedPaymentType":"googlepay","capable":true,"configured":true}]}.
        val capable = JSONObject().apply {
            put("tokenisedPaymentType", "googlepay")
            put("capable", isGooglePayPossible)
            put("configured", isGooglePayPossible)
        }
        val data = JSONObject().apply {
            put("paymentCapabilities", JSONArray().put(capable))
        }
        fireBridgeEvent("myAccount.setTokenisedPaymentCapabilities", data)
    }

    fun sendNativeFeatures() {
        fireBridgeEvent(
            "NativeFeatures",
            JSONObject(mapOf("NativeFeatures" to "nativeAz"))
        )
    }

    fun sendGooglePaymentRequest(googlePay: GooglePay, data: Intent) = viewModelScope.launch {
        val paymentResponse = try {
            // If no request can be read from the intent, the coroutine returns and no event is
            // fired.
            val paymentRequest = googlePay.getRequestFromIntent(data) ?: return@launch
            val paymentResult = paymentsRepository.submitGooglePayPayment(paymentRequest, googlePay.ssoToken)
            AppBridgeEvent.GooglePayResult(paymentResult)
        } catch (e: Exception) {
            AppLogger.logError(e)
            // A failure is still reported to the page, as a GooglePayResult built from the
            // exception.
            AppBridgeEvent.GooglePayResult(e)
        }
        fireBridgeEvent(paymentResponse.name, paymentResponse.payload)
    }

    fun fireBridgeEvent(path: String, data: JSONObject) {
        // The data is inserted as JSON text, which is a valid JavaScript object literal. The path
        // goes inside single quotes as is, so it must not contain a quote. For example,
        // ("notificationToken", {"token":"abc"}) posts window.appBridge.fire('notificationToken',
        // {"token":"abc"});.
        scriptQueue.post("window.appBridge.fire('$path', $data);")
    }

    // Maps a navigation menu item to the web tab it opens
    fun toNavTab(navId: Int?): AppBridgeEvent.NavTab? {
        // A null id or an id not listed here maps to null.
        return when (navId) {
            R.id.nav_home -> AppBridgeEvent.NavTab.Home
            R.id.nav_login -> AppBridgeEvent.NavTab.Login
            R.id.nav_join -> AppBridgeEvent.NavTab.Join
            R.id.nav_sky_bet_club -> AppBridgeEvent.NavTab.Club
            R.id.nav_bet_slip -> AppBridgeEvent.NavTab.BetSlip
            R.id.nav_my_bets -> AppBridgeEvent.NavTab.MyBets
            R.id.nav_in_play -> AppBridgeEvent.NavTab.InPlay
            R.id.nav_games -> AppBridgeEvent.NavTab.Games
            else -> null
        }
    }

    suspend fun loadGame(data: JSONObject?): Game? {
        if (data == null) return null
        // optString gives an empty string when the key is missing, and replace strips every
        // "games-". For example, "games-123" becomes "123", while a missing identifier returns
        // null without calling the repository.
        val identifier = data.optString("game-identifier")
        val gameId = identifier.replace("games-", "")
        return if (gameId.isNotEmpty()) {
            gamesRepository.getTopSportsGameData(gameId, data)
        } else null
    }

    fun saveLoginPin(data: JSONObject?) {
        if (data == null) return
        val pin = data.optString("pin")
        // The pin is stored only on API 23 and above, but the quick login settings are saved in
        // every case.
        if (pin.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            authRepository.storePin(pin)
        }
        authRepository.saveQuickLoginSettings(data)
    }

    /**
     * This reuses the pin that saveLoginPin stored, and the login is tagged as FINGERPRINT.
     */
    @SuppressLint("NewApi")
    suspend fun loginWithFingerprint(): String? {
        val pin = authRepository.getStoredPin()
        return quickLogin(pin, LoginType.FINGERPRINT)
    }

    fun submitGooglePayment(googlePay: GooglePay, data: JSONObject?) {
        // Null data does nothing. Missing fields are passed as empty strings, and a missing meta
        // is passed as an empty object.
        if (data != null) {
            val currencyCode = data.optString("currencyCode")
            val amount = data.optString("amount")
            val ssoToken = data.optString("ssoToken")
            val meta = data.optJSONObject("meta") ?: JSONObject()
            googlePay.startPayment(amount, currencyCode, ssoToken, meta)
        }
    }

    fun sendNotificationToken() {
        // With org.json, putting a null value removes the key, so a missing token sends {}.
        val token = JSONObject().put("token", configRepository.getString("firebase_registration_token"))
        fireBridgeEvent("notificationToken", token)
    }

    companion object
}
