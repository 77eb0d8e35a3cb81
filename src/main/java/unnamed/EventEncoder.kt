package unnamed

import java.net.URLEncoder

/**
 * Spaces become "+", not "%20", so the result fits a form body and not a URL path.
 */
object EventEncoder {
    /**
     * Encodes an event document as a form value (UTF-8, application/x-www-form-urlencoded).
     */
    fun encode(event: String): String = URLEncoder.encode(event, "UTF-8")
}
