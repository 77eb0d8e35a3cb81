/*
 * Stand-in for the push-marketing SDK's UAirship, which is not served here. Written from this
 * app's calls alone: shared() is the shared instance, namedUser.id is the named user, channelId is
 * the id the SDK knows this install by (AppPushProvider's muId), and the SDK takes the custom events
 * (AnalyticsEvent.track) and its own push messages (unnamed.PushMessageHandler). It sends nothing
 * anywhere: it keeps them in memory.
 */
package com.urbanairship

import java.util.UUID

class UAirship private constructor() {

    /** Made once for the process, as the SDK would on its first start. */
    val channelId: String = UUID.randomUUID().toString()

    /** The custom events tracked, oldest first. */
    val trackedEvents = mutableListOf<AnalyticsEvent>()

    /** The data of the SDK's own push messages, oldest first. */
    val receivedPushes = mutableListOf<Map<String, String>>()

    val namedUser = NamedUser()

    class NamedUser {
        /** The customer the device is tied to, or null before the first login. */
        var id: String? = null
    }

    companion object {
        private val instance = UAirship()

        @JvmStatic
        fun shared(): UAirship = instance
    }
}
