package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the Google Pay API requests (version 2.0) from the stored "GooglePay" config, which names
 * the supported card networks and the merchant. Each request is an empty JSONObject when the
 * config lacks what it needs, and GooglePay then asks nothing of the payments client.
 */
class GooglePayRequestBuilder(
    private val googlePayConfig: JSONObject,
    private val gatewayMerchantId: String,
) {

    /**
     * An absent or empty array counts as missing, so both requests come back empty.
     */
    private val supportedNetworks: JSONArray?
        get() = googlePayConfig.optJSONArray("supportedNetworks")?.takeIf { it.length() > 0 }

    /**
     * An absent or empty merchantName counts as missing.
     */
    private val merchantName: String?
        get() = googlePayConfig.optString("merchantName").takeIf { it.isNotEmpty() }

    /**
     * The readiness check needs only the networks; it carries no tokenization or merchant details.
     */
    fun isReadyToPayRequest(): JSONObject {
        val networks = supportedNetworks ?: return JSONObject()
        return baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(networks)))
    }

    /**
     * price is the total in major units, e.g. "10.5".
     */
    fun paymentDataRequest(price: String, currencyCode: String): JSONObject {
        // Both the networks and the merchant name are required; either missing gives an empty
        // object.
        val networks = supportedNetworks ?: return JSONObject()
        val name = merchantName ?: return JSONObject()
        // The same card method as the readiness check plus tokenization, so both requests agree on
        // networks and billing address.
        val cardPaymentMethod = cardPaymentMethod(networks)
            .put("tokenizationSpecification", tokenizationSpecification())
        return baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
            .put(
                "transactionInfo",
                JSONObject()
                    .put("totalPrice", price)
                    .put("totalPriceStatus", "FINAL")
                    .put("currencyCode", currencyCode),
            )
            .put("merchantInfo", JSONObject().put("merchantName", name))
    }

    /**
     * Version 2.0, shared by both requests.
     */
    private fun baseRequest() = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    /**
     * A card method; the billing address (name, country and postal code) is asked for, since the
     * payment request sent on carries it.
     */
    private fun cardPaymentMethod(networks: JSONArray) = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters",
            JSONObject()
                .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", networks)
                .put("billingAddressRequired", true)
                .put("billingAddressParameters", JSONObject().put("format", "MIN")),
        )

    /**
     * Tokens are issued for GATEWAY and the gatewayMerchantId given to this builder.
     */
    private fun tokenizationSpecification() = JSONObject()
        .put("type", "PAYMENT_GATEWAY")
        .put(
            "parameters",
            JSONObject()
                .put("gateway", GATEWAY)
                .put("gatewayMerchantId", gatewayMerchantId),
        )

    companion object {
        // The stored config names no gateway; this is Google Pay's example gateway, beside the
        // placeholder merchant id GooglePay gives.
        private const val GATEWAY = "example"
    }
}
