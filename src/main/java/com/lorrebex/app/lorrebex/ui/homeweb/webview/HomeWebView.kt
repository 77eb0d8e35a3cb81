/*
 * Hosts the app's home web content and connects it to native code in both directions. setup must
 * run first, since it sets the lateinit listener and config, installs HomeWebViewClient and
 * registers the AndroidAppBridge object; the page's postMessage calls are parsed on the main
 * thread and handed to the listener, while fireAppBridgeEvent calls window.appBridge.fire in the
 * page. The client injects app info and scripts at each page start and checks every request
 * against the configured regex patterns to signal a return home or a login. It classifies link
 * navigations with toUrlType to decide whether the WebView loads them or the listener handles
 * them, and reports main-frame loads and errors to PageLoadLogger.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.lorrebex.app.lorrebex.ui.util.urls.UrlType
import com.lorrebex.app.lorrebex.ui.webview.LorreBexWebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AppBridgeEvent
import unnamed.AppBridgeMessage
import unnamed.BuildInfo
import unnamed.HomeWebViewConfig
import unnamed.PageLoadLogger
import unnamed.SslErrorPolicy
import unnamed.WebSessionTracker
import unnamed.injectAppInfo
import unnamed.injectAppScripts
import unnamed.toUrlType

@SuppressLint("SetJavaScriptEnabled")
class HomeWebView(context: Context, attrs: AttributeSet) :
    LorreBexWebView(context, attrs) {

    /**
     * Reading this before setup throws UninitializedPropertyAccessException, so every bridge and
     * client callback depends on setup having run.
     */
    private lateinit var listener: HomeWebViewListener
    private lateinit var config: HomeWebViewConfig

    /**
     * Steps back through this WebView's history while any exists, and calls whenBottomOfStack only
     * once the first page is reached.
     */
    fun handleBackPress(whenBottomOfStack: () -> Unit) {
        isEnabled = canGoBack()
        if (canGoBack()) {
            goBack()
        } else {
            whenBottomOfStack()
        }
    }

    fun fireAppBridgeEvent(event: AppBridgeEvent) {
        // The payload is placed into the script as a raw expression, so it must already be valid
        // JavaScript such as a JSON object; only the name is quoted.
        evaluateJavascript("window.appBridge.fire('${event.name}', ${event.payload});", null)
    }

    fun setup(listener: HomeWebViewListener, config: HomeWebViewConfig) {
        this.listener = listener
        this.config = config
        // The client gets the config passed here, so calling setup again replaces both client and
        // config.
        webViewClient = HomeWebViewClient(config)
        startListeningToAppBridge()
    }

    fun startListeningToAppBridge() {
        addJavascriptInterface(
            object {
                @JavascriptInterface
                fun postMessage(jsonString: String) {
                    // Parses the message in a new coroutine and passes it on to the listener
                    CoroutineScope(Dispatchers.Main).launch {
                        // A message that fromJson cannot parse returns null and is dropped without
                        // reaching the listener.
                        AppBridgeMessage.fromJson(jsonString)?.let { message ->
                            listener.onBridgeMessage(message)
                        }
                    }
                }
            },
            "AndroidAppBridge",
        )
    }

    fun removeAppBridge() {
        removeJavascriptInterface("AndroidAppBridge")
        // Removal of a JavaScript interface only takes effect on the next page load, so any load
        // in progress is stopped before the reload, not after it.
        stopLoading()
        reload()
    }

    interface HomeWebViewListener {
        fun onLoginRequested()

        fun onBackToHome()

        fun onSsoLink(uri: Uri)

        fun openExternalUrl(
            uri: Uri,
            inAppTabEnabled: Boolean,
        )

        fun onPageLoaded()

        fun onMainFrameError(error: WebResourceError)

        fun onBridgeMessage(message: AppBridgeMessage)
    }

    /**
     * Inner, so it can reach the outer listener; its config parameter shadows the outer property.
     */
    inner class HomeWebViewClient(
        config: HomeWebViewConfig,
    ) : WebViewClient() {
        override fun onLoadResource(
            view: WebView?,
            url: String?,
        ) {
            // Records the page URL the view is showing, not the resource's own URL, once per
            // resource load.
            view?.url?.let(WebSessionTracker::trackUrl)
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(
            view: WebView?,
            url: String,
        ) {
            super.onPageFinished(view, url)
            listener.onPageLoaded()
            // Status 200 is logged for every finished page, while failed main-frame loads are
            // logged with their error code in onReceivedError.
            PageLoadLogger.logResponse(url, 200)
        }

        override fun onPageStarted(
            view: WebView,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
            // Runs at each page start, so every new page gets the enabled features' web names, the
            // version and the platform string.
            injectAppInfo(
                view,
                config.nativeFeatures.map { it.webName },
                BuildInfo.versionName,
                "android",
            )
            injectAppScripts(view)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)
            // Errors for subresources such as images or scripts are ignored; only main-frame
            // failures reach the listener.
            if (request != null && request.isForMainFrame) {
                listener.onMainFrameError(error)
                PageLoadLogger.logResponse(request.url.toString(), error.errorCode)
            }
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            if (SslErrorPolicy.shouldProceed()) {
                handler.proceed()
            } else {
                handler.cancel()
            }
        }

        /**
         * WebView calls this off the UI thread for every request, including subresources, so the
         * listener callbacks below run on that thread too.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            if (request.isForMainFrame) {
                PageLoadLogger.logRequest(request.url.toString(), request.method)
            }

            val cleanTargetUrl = request.url.toString().split("?")[0]

            val backToHome = config.backToHomePatterns.any { Regex(it).matches(cleanTargetUrl) }
            val redirectToLogin =
                config.loginRedirectPatterns.any { Regex(it).matches(cleanTargetUrl) }

            // If a URL matches both pattern lists, only onBackToHome fires; the request still
            // proceeds either way.
            if (backToHome) {
                listener.onBackToHome()
            } else if (redirectToLogin) {
                listener.onLoginRequested()
            }

            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            val linkType =
                request.url.toUrlType(config.urlValidator, config.urlRules)

            // Returning true stops WebView from loading the URL itself; only INTERNAL links are
            // left to it, and any other type is swallowed.
            return when (linkType) {
                UrlType.APP_OR_EXTERNAL_SSO -> {
                    listener.onSsoLink(request.url)
                    true
                }

                UrlType.EXTERNAL -> {
                    listener.openExternalUrl(request.url, true)
                    true
                }

                // These open outside with inAppTabEnabled false, whereas plain EXTERNAL links
                // allow an in-app tab.
                UrlType.EXTERNAL_SSO, UrlType.NON_WEB_SCHEME -> {
                    listener.openExternalUrl(request.url, false)
                    true
                }

                UrlType.GAMES -> {
                    // Loads the URL directly, so it stays in this view even though the original
                    // navigation is cancelled.
                    view.loadUrl(request.url.toString())
                    true
                }

                UrlType.INTERNAL -> false

                else -> true
            }
        }
    }
}
