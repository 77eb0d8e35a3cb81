/*
 * Stand-in for the analytics SDK's Identity, which is not served here. Written from this app's one
 * call, appendVisitorInfoForURL(url, callback) in LorreBexWebView: the URL is handed back with this
 * install's visitor id added as a query parameter.
 */
package com.adobe.marketing.mobile

import android.net.Uri
import java.util.UUID

object Identity {

    /**
     * The real SDK appends an adobe_mc parameter instead.
     */
    private const val VISITOR_ID_PARAMETER = "visitorId"

    /** Made once for the process. */
    val visitorId: String = UUID.randomUUID().toString()

    @JvmStatic
    fun appendVisitorInfoForURL(url: String, callback: (String) -> Unit) {
        val urlWithVisitor = Uri.parse(url).buildUpon()
            .appendQueryParameter(VISITOR_ID_PARAMETER, visitorId)
            .build()
            .toString()
        callback(urlWithVisitor)
    }
}
