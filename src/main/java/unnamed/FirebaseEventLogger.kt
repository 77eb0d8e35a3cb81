/*
 * Sends a Firebase Analytics event, turning each map entry into a Bundle key and value.
 */
package unnamed

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

fun logEvent(eventName: String, params: Map<String, Any?>) {
    Firebase.analytics
        .logEvent(eventName, bundleOf(*params.toList().toTypedArray()))
}
