package unnamed

import com.lorrebex.app.lorrebex.data.model.defaults.Defaults
import com.lorrebex.app.lorrebex.data.repositories.features.NativeFeature

/**
 * What HomeWebView reads, built from the stored config as HomeWebViewModel.menuConfig gives it.
 */
class HomeWebViewConfig(config: WebViewConfig) {

    /**
     * Read once, when this is built; the config's getter is not called again.
     */
    val nativeFeatures: List<NativeFeature> = config.nativeFeatures

    val urlValidator: Defaults.URLValidator? = config.urlValidator

    /**
     * A data class, so two instances with the same games menu URL and whitelist flag compare
     * equal.
     */
    val urlRules = UrlRules(config.gamesMenuURL, config.whiteListEnabled)

    /** The URLs that show the bottom bar again (NativeTabBarShowForURLs): the page is home. */
    val backToHomePatterns: List<String> = config.nativeTabbarShowURLs

    /** The URLs that hide the bottom bar (NativeTabBarHideForURLs): the page asks for a login. */
    val loginRedirectPatterns: List<String> = config.nativeTabbarHideURLs

    /**
     * With the whitelist off, every web link that no other rule takes stays in the web view.
     */
    data class UrlRules(
        val gamesMenuUrl: String?,
        val whiteListEnabled: Boolean,
    )
}
