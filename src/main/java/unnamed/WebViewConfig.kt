/*
 * Holds web view settings: native features, an optional URL validator and games menu URL, tab bar
 * show and hide URL lists, and a whitelist flag.
 */
package unnamed

import com.lorrebex.app.lorrebex.data.model.defaults.Defaults
import com.lorrebex.app.lorrebex.data.repositories.features.NativeFeature

data class WebViewConfig(
  val nativeFeatures: List<NativeFeature>,
  val urlValidator: Defaults.URLValidator?,
  val gamesMenuURL: String?,
  val nativeTabbarShowURLs: List<String>,
  val nativeTabbarHideURLs: List<String>,
  val whiteListEnabled: Boolean
)
