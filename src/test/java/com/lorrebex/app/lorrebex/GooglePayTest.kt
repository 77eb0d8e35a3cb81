/*
 * Checks the Google Pay flow the page drives through the bridge. A googlePayCapabilities message
 * is answered with a setTokenisedPaymentCapabilities script whose capable and configured flags
 * follow the wallet's readiness. A googlePayPayment message opens the payment sheet; when payment
 * data comes back, it is posted to the payments host, and the refusal is reported to the page as
 * an error script. Wallet readiness and payment data are set through fields on PaymentsClient,
 * which the After method resets between tests. The last test checks GooglePayRequestBuilder's two
 * request bodies on their own.
 */
package com.lorrebex.app.lorrebex

import android.util.Base64
import com.google.android.gms.wallet.PaymentsClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.GooglePayRequestBuilder

/** Job 14: the page's Google Pay capability and payment requests, and the request JSON. */
class GooglePayTest : AppRun() {

    @After
    fun unpaid() {
        PaymentsClient.readyToPay = false
        PaymentsClient.paymentDataJson = null
    }

    @Test
    fun capabilitiesFollowTheWalletsReadiness() {
        val activity = launch().get()
        awaitHome(activity)
        val webView = webView(activity)

        postToApp(activity, "googlePayCapabilities")
        // The answer arrives after the message is handled, so the test waits for the capabilities
        // script itself.
        idleUntil { shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("setTokenisedPaymentCapabilities") }
        // A wallet that is not ready gives both flags false.
        assertEquals(listOf(false, false), capability(shadowOf(webView).lastEvaluatedJavascript))

        PaymentsClient.readyToPay = true
        postToApp(activity, "googlePayCapabilities")
        // Waiting on the pair of flags skips the earlier false script, which may still be the last
        // one evaluated.
        idleUntil { capability(shadowOf(webView).lastEvaluatedJavascript) == listOf(true, true) }
    }

    @Test
    fun paymentSheetResultIsSubmittedAndTheRefusalReported() {
        val activity = launch().get()
        awaitHome(activity)
        val webView = webView(activity)
        // The amount is a string here; the posted body must carry it as the number 1050.
        val request = """{"amount": "1050", "currencyCode": "GBP", "ssoToken": "sso-1", "meta": {"depositSource": "app"}}"""

        // The wallet answers unpaid: the sheet closes without payment data and nothing is sent.
        postToApp(activity, "googlePayPayment", request)
        assertTrue(server.requestsTo(PAYMENTS_HOST).isEmpty())

        PaymentsClient.paymentDataJson = PAYMENT_DATA
        postToApp(activity, "googlePayPayment", request)
        idleUntil { shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("setTokenisedPaymentError") }
        // The error script must carry the 402 status from the payments answer.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("402"))

        val post = server.requestsTo(PAYMENTS_HOST).single()
        // Method and path of the single post, joined so they are checked in one comparison.
        assertEquals("POST /v1/mapp/tokenised/googlepay/", "${post.method} ${post.path}")
        // The request's ssoToken travels as a header of the same name.
        assertEquals("sso-1", post.getHeader("ssoToken"))
        val body = JSONObject(post.body.readUtf8())
        assertEquals(1050, body.getInt("transactionAmount"))
        assertEquals("app", body.getJSONObject("meta").getString("depositSource"))
        val token = body.getJSONObject("payload").getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData").getString("token")
        // The wallet's gateway token must be sent Base64-encoded inside the payload's
        // tokenizationData.
        assertEquals("gateway-token", String(Base64.decode(token, Base64.DEFAULT)))
    }

    @Test
    fun requestJsonComesFromTheGooglePayConfig() {
        val config = JSONObject("""{"supportedNetworks": ["VISA", "MASTERCARD"], "merchantName": "LorreBex"}""")
        // merchant-7 must reach the tokenisation parameters as gatewayMerchantId.
        val builder = GooglePayRequestBuilder(config, "merchant-7")

        val ready = builder.isReadyToPayRequest()
        assertEquals(2, ready.getInt("apiVersion"))
        assertEquals("[\"VISA\",\"MASTERCARD\"]", cardParameters(ready).getJSONArray("allowedCardNetworks").toString())

        val payment = builder.paymentDataRequest("10.5", "GBP")
        assertEquals("LorreBex", payment.getJSONObject("merchantInfo").getString("merchantName"))
        assertEquals("10.5", payment.getJSONObject("transactionInfo").getString("totalPrice"))
        assertEquals("GBP", payment.getJSONObject("transactionInfo").getString("currencyCode"))
        val tokenisation = payment.getJSONArray("allowedPaymentMethods").getJSONObject(0)
            .getJSONObject("tokenizationSpecification").getJSONObject("parameters")
        assertEquals("merchant-7", tokenisation.getString("gatewayMerchantId"))

        // Without networks neither request is made; without a merchant name no payment request.
        val noNetworks = GooglePayRequestBuilder(JSONObject("""{"merchantName": "LorreBex"}"""), "merchant-7")
        // An empty request is a JSONObject with no keys, so length 0 is the check.
        assertEquals(0, noNetworks.isReadyToPayRequest().length())
        assertEquals(0, noNetworks.paymentDataRequest("10.5", "GBP").length())
        val noMerchant = GooglePayRequestBuilder(JSONObject("""{"supportedNetworks": ["VISA"]}"""), "merchant-7")
        assertTrue(noMerchant.isReadyToPayRequest().length() > 0)
        assertEquals(0, noMerchant.paymentDataRequest("10.5", "GBP").length())
    }

    /** The capable and configured flags of the last capabilities script, or null. */
    private fun capability(script: String?): List<Boolean>? {
        // Keeps what follows the first comma and space and drops the closing ");", leaving the
        // JSON argument; any other script gives null, so callers waiting on it keep waiting.
        val payload = script?.takeIf { it.contains("setTokenisedPaymentCapabilities") }
            ?.substringAfter(", ")?.removeSuffix(");") ?: return null
        // Only the first paymentCapabilities entry is read, and its type must be googlepay.
        val capability = JSONObject(payload).getJSONArray("paymentCapabilities").getJSONObject(0)
        assertEquals("googlepay", capability.getString("tokenisedPaymentType"))
        return listOf(capability.getBoolean("capable"), capability.getBoolean("configured"))
    }

    /**
     * Parameters of the first allowed payment method, where the card networks are listed.
     */
    private fun cardParameters(request: JSONObject) =
        request.getJSONArray("allowedPaymentMethods").getJSONObject(0).getJSONObject("parameters")

    private companion object {
        const val PAYMENTS_HOST = "payments.account.gamingcore.example"
        const val PAYMENT_DATA = """{"apiVersion": 2, "apiVersionMinor": 0, "paymentMethodData": {
            "description": "Visa 1111", "type": "CARD",
            "info": {"cardNetwork": "VISA", "cardDetails": "1111",
                "billingAddress": {"countryCode": "GB", "postalCode": "SW1A 1AA", "name": "A Punter"}},
            "tokenizationData": {"type": "PAYMENT_GATEWAY", "token": "gateway-token"}}}"""
    }
}
