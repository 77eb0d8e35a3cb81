/*
 * Stand-in for the analytics SDK's MobileCore, which is not served here. Written from this app's
 * one call, trackAction(action, data) in unnamed.AnalyticsTracker: it tracks a user action with its data.
 * Nothing is sent: the actions are kept in memory, oldest first.
 */
package com.adobe.marketing.mobile

object MobileCore {

    val trackedActions = mutableListOf<Pair<String, Map<String, String>>>()

    @JvmStatic
    fun trackAction(action: String, data: Map<String, String>) {
        trackedActions.add(action to data)
    }
}
