package unnamed

import android.net.Uri
import com.lorrebex.app.lorrebex.data.model.defaults.Defaults
import com.lorrebex.app.lorrebex.ui.util.urls.UrlType

/**
 * Sorts a link: another scheme goes outside, a link under the games menu URL is a game, then the
 * validator's ExternalSSO, AppOrSafari and Internal patterns (regular expressions found anywhere
 * in the URL) are tried in that order. A web link that none of them takes is external while the
 * whitelist is on and internal while it is off.
 */
fun Uri.toUrlType(validator: Defaults.URLValidator?, rules: HomeWebViewConfig.UrlRules): UrlType {
    val url = toString()
    // Patterns are compiled on every call; an invalid pattern throws PatternSyntaxException.
    val matches = { patterns: List<String>? -> patterns.orEmpty().any { Regex(it).containsMatchIn(url) } }
    val gamesMenuUrl = rules.gamesMenuUrl
    return when {
        // A null scheme, as in a relative link, counts as non-web.
        scheme?.lowercase() != "http" && scheme?.lowercase() != "https" -> UrlType.NON_WEB_SCHEME
        !gamesMenuUrl.isNullOrEmpty() && url.startsWith(gamesMenuUrl) -> UrlType.GAMES
        matches(validator?.externalSSO) -> UrlType.EXTERNAL_SSO
        validator?.appOrSafari.orEmpty().values.any(matches) -> UrlType.APP_OR_EXTERNAL_SSO
        // With the whitelist off, every web link that reaches this line is internal.
        matches(validator?.internal) || !rules.whiteListEnabled -> UrlType.INTERNAL
        else -> UrlType.EXTERNAL
    }
}
