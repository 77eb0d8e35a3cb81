package unnamed

import android.content.SharedPreferences
import android.os.Build
import com.lorrebex.app.lorrebex.data.model.login.LoginType
import com.lorrebex.app.lorrebex.data.model.login.auth.LoginRequest
import com.lorrebex.app.lorrebex.data.model.login.auth.LoginResponse
import org.json.JSONObject

/**
 * Login calls through [LoginService] plus QuickPin preference access.
 */
class LoginRepository(
    private val loginService: LoginService,
    private val preferences: SharedPreferences
) {
    /**
     * Below API 23 this is null, so every PIN operation becomes a no-op or returns null.
     */
    private val securePrefs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        SecurePreferences(KeystoreEncryptor(KeystoreErrorCallback()), preferences)
    } else null

    suspend fun requestSsoTransferToken(oxiToken: String): LoginResponse {
        val request = LoginRequest(
            id = 0,
            method = "getSsoTransferToken",
            params = mapOf(
                "oxiToken" to oxiToken,
                "consumerIdentifier" to "macmeapp"
            )
        )
        return loginService.send(request)
    }

    suspend fun nativeLogin(username: String, pin: String, type: LoginType): LoginResponse {
        val request = LoginRequest(
            id = 101,
            method = "nativeLogin",
            params = mapOf(
                "channel" to "W",
                "consumer" to "macmeapp",
                "username" to username,
                "loginType" to type.text,
                "password" to pin
            )
        )
        // The PIN is sent as the "password" parameter.
        return loginService.send(request)
    }

    /**
     * PIN is kept in secure preferences on API 23+. On older API levels this is a no-op,
     * [getStoredPin] returns null and [hasStoredPin] returns false.
     */
    fun storePin(pin: String) {
        securePrefs?.putString("USER_PIN", pin)
    }

    fun getStoredPin(): String? = securePrefs?.getString("USER_PIN")

    /**
     * Read failures are logged and reported as false, whereas getStoredPin lets them propagate.
     */
    fun hasStoredPin(): Boolean = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            !securePrefs?.getString("USER_PIN").isNullOrEmpty()
        } else {
            false
        }
    } catch (exception: Exception) {
        AppLogger.logError(this, exception)
        false
    }

    /**
     * Returns an empty string when no username has been saved.
     */
    fun getQuickPinUsername(): String = preferences.getString(QUICK_PIN_LOGIN_KEY, "") ?: ""

    /**
     * True when the username key exists, even if it holds an empty string, and the remember-me
     * choice last saved is on.
     */
    fun isQuickPinEnabled(): Boolean = preferences.getString(QUICK_PIN_LOGIN_KEY, null) != null &&
        preferences.getBoolean(KEY_QUICK_LOGIN_ENABLED, false)

    /**
     * Writes quick login settings from a login response payload: `rememberMe` and `username`.
     */
    fun saveQuickLoginSettings(data: JSONObject) {
        val editor = preferences.edit()
        // A missing or non-numeric rememberMe gives optInt 0, which is stored as false.
        editor.putBoolean(KEY_QUICK_LOGIN_ENABLED, data.optInt("rememberMe") == 1)
        // optString writes "" when username is absent, so after any save the username key exists.
        editor.putString(QUICK_PIN_LOGIN_KEY, data.optString("username"))
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    class KeystoreErrorCallback : KeystoreEncryptor.ErrorListener {
        /**
         * Keystore errors are only logged here.
         */
        override fun onError(ex: Exception) {
            AppLogger.logError(this, ex)
        }
    }

    companion object {
        private const val QUICK_PIN_LOGIN_KEY = "QuickPinLoginKey"
        private const val KEY_QUICK_LOGIN_ENABLED = "quickLoginEnabled"
    }
}
