package unnamed

import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent

/**
 * The preferences are read on every call, and a missing key counts as off. Koin must be started
 * first, or get throws.
 */
object DebugMode {
    /**
     * True while the debug override switch ("overrideEnabled") is on in the stored config, the
     * same switch that keeps manually set values from being overwritten by the defaults.
     */
    fun isEnabled(): Boolean =
        KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)
            .getBoolean("overrideEnabled", false)
}
