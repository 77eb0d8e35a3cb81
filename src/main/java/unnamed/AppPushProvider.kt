package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.UAirship
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Reads the push token that LorrebexFirebaseMessagingService saved in the default preferences, the
 * push-marketing SDK's user id, and the notification opt-in from the system.
 */
class AppPushProvider : PushProvider, KoinComponent {

    private val context: Context by inject()
    private val preferences: SharedPreferences by inject()

    /**
     * Every call reads anew, so the opt-in follows the system setting as it is now. pushToken is
     * null until the messaging service has saved a token under that key.
     */
    override fun getRegistrationInfo() = PushRegistrationInfo(
        muId = UAirship.shared().channelId,
        pushToken = preferences.getString("firebase_registration_token", null),
        optedIn = NotificationManagerCompat.from(context).areNotificationsEnabled(),
    )
}
