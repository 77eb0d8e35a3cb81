/*
 * Sets up a WebView in its constructor with JavaScript, DOM storage, zoom and third-party cookies
 * enabled, a transparent background and an extended user agent. Every page load goes through the
 * overridden loadUrl, which passes the URL to the Adobe Identity API and loads only the URL its
 * callback returns. reloadUrl and loadUrlWithTransferToken both start from the current url, so
 * they also go through that override.
 */
package com.lorrebex.app.lorrebex.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.adobe.marketing.mobile.Identity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BuildInfo

@SuppressLint("SetJavaScriptEnabled")
open class LorreBexWebView(context: Context, attributeSet: AttributeSet) : WebView(
    context,
    attributeSet
) {
    init {
        with(settings) {
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = false
            blockNetworkImage = false

            // Appends to the default user agent rather than replacing it, so the standard WebView
            // tokens stay in front of the app token.
            appendUserAgent()
        }
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY)
        isScrollbarFadingEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // setWebContentsDebuggingEnabled is static, so in debug builds it applies to every WebView
        // in the process.
        if (BuildInfo.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Does nothing when no page has been loaded yet and url is null.
     */
    fun reloadUrl() {
        url?.let {
            loadUrl(it)
        }
    }

    fun loadUrlWithTransferToken(sbaTransferToken: String){
        val uriWithToken = Uri.parse(url).buildUpon()
            .appendQueryParameter("sba_transferToken", sbaTransferToken)
        loadUrl(uriWithToken.toString())
    }

    private fun appendUserAgent() {
        val userAgent = "LorreBexAnd/${BuildInfo.versionName}b4090000 (Sky Bet Android App)"
        settings.userAgentString = "${settings.userAgentString} $userAgent"
    }

    /**
     * The page starts loading only when the Identity callback fires, not when this method returns.
     */
    override fun loadUrl(url: String) {
        // The visitor info callback may arrive off the main thread, so the load is posted back to it
        Identity.appendVisitorInfoForURL(url) { urlIdentity ->
            CoroutineScope(Dispatchers.Main).launch {
                super.loadUrl(urlIdentity)
            }
        }
    }
}
