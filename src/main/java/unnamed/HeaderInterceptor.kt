package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app in the User-Agent of every API call, as the web views do for the pages.
 */
class HeaderInterceptor : Interceptor {
    /**
     * header() replaces any User-Agent already on the request rather than adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", "LorreBexAnd/${BuildInfo.versionName}")
                .build()
        )
}
