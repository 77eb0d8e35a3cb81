package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lorrebex.app.lorrebex.data.repositories.features.NativeFeature

/**
 * Feature flags: fetched from the feature-flag service named by "FFSURL" in the config and kept,
 * one boolean per flag name, in the "FeatureSwitches" preferences.
 */
class FeatureRepository(
    private val service: ApiService,
    private val featureSwitches: SharedPreferences,
    private val preferences: SharedPreferences,
) {
    /**
     * The flags that are on for this customer: the keys of the returned map.
     */
    suspend fun fetchFeatures(sessionCookie: String): Map<String, Any> =
        service.fetchAccountInfo(
            url = preferences.getString("FFSURL", null)!!,
            cookie = sessionCookie,
        )

    /**
     * Replaces the stored flags, so a flag missing from [flags] is off afterwards.
     */
    fun setFeatureFlags(flags: List<String>) {
        // An editor applies clear() before its puts whatever the call order, so the new flags
        // survive. edit() applies in memory at once and writes to disk later.
        featureSwitches.edit {
            clear()
            // Duplicate names are harmless; an empty list turns every flag off.
            flags.forEach { putBoolean(it, true) }
        }
    }

    /**
     * An unknown name reads as off.
     */
    fun isEnabled(featureFlagName: String): Boolean = featureSwitches.getBoolean(featureFlagName, false)

    /** The native features whose flag is on. */
    fun getFeatures(): List<NativeFeature> = NativeFeature.values().filter { isEnabled(it.featureFlagName) }
}
