package unnamed

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship

/**
 * Picks out the push-marketing SDK's own messages, which carry the SDK's keys in their data, and
 * hands their data to the SDK instead of showing them as app notifications.
 */
object PushMessageHandler {

    private const val SDK_KEY_PREFIX = "com.urbanairship."

    /**
     * One key with the SDK's prefix is enough; a message with empty data is left to the app.
     */
    fun canHandle(message: RemoteMessage): Boolean =
        message.data.keys.any { it.startsWith(SDK_KEY_PREFIX) }

    fun handle(context: Context, message: RemoteMessage) {
        UAirship.shared().receivedPushes.add(message.data)
    }
}
