/*
 * Stand-in for the push-marketing SDK's custom event (its real name lost: the first commit imported
 * it as unnamed.AnalyticsEvent), which is not served here. Written from MainViewModel's call:
 * newBuilder(name).addProperty(key, value).build().track(); track() hands the event to the UAirship
 * stand-in.
 */
package com.urbanairship

class AnalyticsEvent private constructor(
    val name: String,
    val properties: Map<String, String?>,
) {
    fun track() {
        UAirship.shared().trackedEvents.add(this)
    }

    class Builder internal constructor(private val name: String) {
        private val properties = linkedMapOf<String, String?>()

        fun addProperty(key: String, value: String?): Builder {
            properties[key] = value
            return this
        }

        fun build() = AnalyticsEvent(name, properties.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder(name: String) = Builder(name)
    }
}
