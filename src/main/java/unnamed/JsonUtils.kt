package unnamed

import org.json.JSONObject

object JsonUtils {
    /**
     * Returns a copy of [local] in which every top-level key of [remote] takes the remote value.
     * Keys only in [local] are kept; neither argument is changed.
     */
    fun merge(local: JSONObject, remote: JSONObject): JSONObject {
        val merged = JSONObject(local.toString())
        remote.keys().forEach { key ->
            merged.put(key, remote.get(key))
        }
        return merged
    }
}
