package unnamed

/**
 * Preference keys shared between the config store and the debug settings.
 */
object Keys {
    /** JSON list of the debug-settings cookies set on MainURL in debug mode. */
    const val Cookies = "Cookies"
}
