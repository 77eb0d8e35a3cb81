package unnamed

import com.lorrebex.app.lorrebex.BuildConfig

/**
 * The app's build facts, read from BuildConfig.
 */
object BuildInfo {
    val versionName: String = BuildConfig.VERSION_NAME
    /**
     * Both are read once, when BuildInfo is first used, and are constants of the build variant.
     */
    val isDebug: Boolean = BuildConfig.DEBUG
}
