package unnamed

/**
 * What the device needs for the marketing registration: the push-marketing SDK's user id, the
 * push token and whether the user lets the app show notifications.
 */
interface PushProvider {
    /**
     * All three values come from one call, for one registration.
     */
    fun getRegistrationInfo(): PushRegistrationInfo
}

/**
 * muId and pushToken are null while the SDK or the messaging service has not given them yet.
 */
data class PushRegistrationInfo(
    val muId: String?,
    val pushToken: String?,
    val optedIn: Boolean,
)
