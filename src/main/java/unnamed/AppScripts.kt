package unnamed

import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gives the page `window.appInfo`: the web names of the native features (features with no web
 * name are left out), the app version and the platform.
 */
fun injectAppInfo(view: WebView, nativeFeatureNames: List<String>, version: String, platform: String) {
    // Empty names are dropped: ["a", "", "b"] becomes ["a","b"].
    val appInfo = JSONObject()
        .put("nativeFeatures", JSONArray(nativeFeatureNames.filter { it.isNotEmpty() }))
        .put("version", version)
        .put("platform", platform)
    // JSONObject's text is a valid JavaScript object literal. Like every WebView call, this
    // belongs on the view's own thread.
    view.evaluateJavascript("window.appInfo = $appInfo;", null)
}

/**
 * Gives the page `window.appBridge.postMessage(name, payload)`, which posts the message to the
 * app's `AndroidAppBridge`, and a `window.appBridge.fire(name, payload)` that dispatches a DOM
 * event of that name (payload in `detail`) when the page has no fire of its own.
 */
fun injectAppScripts(view: WebView) {
    // The script keeps an existing window.appBridge and fire, so a second injection only replaces
    // postMessage.
    view.evaluateJavascript(APP_BRIDGE_SCRIPT, null)
}

/**
 * AndroidAppBridge has to be the name under which the app adds its JavaScript interface, or
 * postMessage fails in the page.
 */
private const val APP_BRIDGE_SCRIPT = """(function () {
    var bridge = window.appBridge = window.appBridge || {};
    bridge.postMessage = function (name, payload) {
        AndroidAppBridge.postMessage(JSON.stringify({ name: name, payload: payload }));
    };
    if (!bridge.fire) {
        bridge.fire = function (name, payload) {
            window.dispatchEvent(new CustomEvent(name, { detail: payload }));
        };
    }
})();"""
