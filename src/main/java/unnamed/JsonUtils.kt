package unnamed

import org.json.JSONObject

object JsonUtils {
    /**
     * Returns a copy of [local] in which every key of [remote] takes the remote value; where both
     * hold an object, the two are merged the same way, so a key the remote object lacks keeps its
     * local value. Keys only in [local] are kept; neither argument is changed.
     */
    fun merge(local: JSONObject, remote: JSONObject): JSONObject {
        // A deep copy through text, so later puts never reach local's nested objects.
        val merged = JSONObject(local.toString())
        remote.keys().forEach { key ->
            val localValue = merged.opt(key)
            val remoteValue = remote.get(key)
            // E.g. local {"a":{"x":1,"y":2}} and remote {"a":{"y":3}} give {"a":{"x":1,"y":3}}.
            merged.put(
                key,
                if (localValue is JSONObject && remoteValue is JSONObject) merge(localValue, remoteValue) else remoteValue,
            )
        }
        return merged
    }
}
