/*
 * Reads typed settings from SharedPreferences, decoding JSON-valued entries with Moshi, and writes
 * merged defaults back into them. fetchDefaults gets remote Defaults, mergeDefaults combines them
 * with local JSON via JsonUtils.merge, and applyDefaultOverrides stores each merged key through
 * putValue, which the getters later read.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

import com.google.android.gms.maps.model.LatLng
import com.lorrebex.app.lorrebex.data.model.debugsettings.Cookie
import com.lorrebex.app.lorrebex.data.model.defaults.Defaults
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import org.json.JSONException
import org.json.JSONObject

class RemoteConfigStore(
    private val lorreBexService: ApiService,
    private val preferences: SharedPreferences,
) {
    /**
     * KotlinJsonAdapterFactory lets Moshi decode Kotlin model classes by reflection.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    fun getBoolean(key: String, default: Boolean = false) = preferences.getBoolean(key, default)
    fun getString(key: String) = preferences.getString(key, null)
    /**
     * A missing entry decodes "[]", and a null parse result also becomes an empty list.
     */
    fun getCookies(): List<Cookie> = moshi.adapter<List<Cookie>>(
        Types.newParameterizedType(List::class.java, Cookie::class.java)
    ).fromJson(preferences.getString(Keys.Cookies, "[]") ?: "[]") ?: emptyList()
    fun getCustomFeatureFlags(): List<String> = preferences.getStringSet("custom-feature-flags", emptySet())?.toList() ?: emptyList()
    /**
     * The elvis return exits with null before decoding when nothing is stored.
     */
    fun getUrlValidator(): Defaults.URLValidator? = moshi.adapter(Defaults.URLValidator::class.java).fromJson(preferences.getString("URLValidator", null) ?: return null)
    /**
     * Both tab bar getters decode the same "NativeTabBarConfig" entry; an absent entry gives an
     * empty list.
     */
    fun getNativeTabBarHideUrls(): List<String> = moshi.adapter(Defaults.NativeTabbarURLs::class.java).fromJson(preferences.getString("NativeTabBarConfig", null) ?: return emptyList())?.hideNavURLs ?: emptyList()
    fun getNativeTabBarShowUrls(): List<String> = moshi.adapter(Defaults.NativeTabbarURLs::class.java).fromJson(preferences.getString("NativeTabBarConfig", null) ?: return emptyList())?.showNavURLs ?: emptyList()
    /**
     * Each point's first element becomes latitude and its second longitude; a missing entry or
     * null parse yields an empty list.
     */
    fun getLocationChecks() = preferences.getString("LocationCheck", null)
        ?.let {
            moshi.adapter(Defaults.LocationCheck::class.java).fromJson(it)
        }
        ?.valid
        ?.map { LocationArea(it.points.map { p -> LatLng(p[0].toDouble(), p[1].toDouble()) }) }.orEmpty()

    /**
     * A stored "UpdateURL" takes precedence over the built-in address.
     */
    suspend fun fetchDefaults(): Defaults = lorreBexService.fetchDefaults(getString("UpdateURL") ?: "https://www.sportsbook.example/android/app/defaults-1.2.json")

    @Throws(JSONException::class)
    fun mergeDefaults(remoteDefaults: Defaults, localDefaultsJson: JSONObject) {
        // The remote model is serialized to a JSONObject so both sides can be merged as JSON.
        val remoteDefaultsJson = JSONObject(moshi.adapter(Defaults::class.java).toJson(remoteDefaults))
        val mergedDefaults = JsonUtils.merge(localDefaultsJson, remoteDefaultsJson)
        applyDefaultOverrides(mergedDefaults)
    }

    fun putValue(key: String, value: Any) {
        preferences.edit {
            // Any other type, such as a JSONArray or Double, matches no branch and the key stays
            // unchanged.
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is JSONObject -> putString(key, value.toString())
            }
        }
    }

    fun applyDefaultOverrides(defaults: JSONObject) {
        // When "overrideEnabled" is true, no merged value is written and existing settings stay.
        if (getBoolean("overrideEnabled")) return
        defaults.keys().forEach { key ->
            if (key != "UpdateURL") {
                val value = defaults[key]
                putValue(key, value)
            }
        }
    }
}
