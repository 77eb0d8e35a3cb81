/*
 * Turns a Firebase push message into title, message and link fields. parse uses the group-betting
 * reader when the data field source equals group_betting, and the event reader otherwise. The
 * source value of the result records which reader built it.
 */
package unnamed

import com.google.firebase.messaging.RemoteMessage

data class NotificationDetails(
    val title: String?,
    val message: String?,
    val url: String?,
    val source: String
) {
    companion object {
        fun parse(remoteMessage: RemoteMessage): NotificationDetails? {
            val source: String? = remoteMessage.data["source"]

            return if (source != null && source == "group_betting") {
                parseGroupBetsNotification(remoteMessage)
            } else {
                parseEventNotification(remoteMessage)
            }
        }

        fun parseEventNotification(remoteMessage: RemoteMessage): NotificationDetails? {
            // The notification body is used first, and the data text is read only when the body is
            // missing.
            val message = remoteMessage.notification?.body ?: remoteMessage.data["text"]
            val url: String? = remoteMessage.data["DEEP_LINK_URL"]

            // An event push that lacks either the text or the deep link yields null.
            return if (message != null && url != null) {
                val title = "Event Update" // Default title for these notifications
                NotificationDetails(title, message, url, "fromEventNotification")
            } else {
                null
            }
        }

        /**
         * Never returns null, and missing keys only leave those fields null.
         */
        fun parseGroupBetsNotification(remoteMessage: RemoteMessage): NotificationDetails {
            val title = remoteMessage.data["title"]
            val message = remoteMessage.data["body"]
            val url = remoteMessage.data["link"]

            return NotificationDetails(title, message, url, "fromGroupBetsNotification")
        }
    }
}
