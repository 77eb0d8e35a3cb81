/*
 * Models the request body for a Google Pay deposit: an amount, the Google Pay PaymentData JSON
 * nested as payload, and a GooglePayMetaObject under meta. Every property is nullable, so the
 * adapters leave absent keys as null. The four var properties (meta, apiVersion, apiVersionMinor
 * and token) can be reassigned after construction.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorreBexGooglePayRequest(
    @Json(name = "transactionAmount")
    val transactionAmount: Int?,
    @Json(name = "payload")
    val payload: PaymentData?,
    @Json(name = "meta")
    var meta: GooglePayMetaObject?
) {
    @JsonClass(generateAdapter = true)
    data class PaymentData(
        @Json(name = "paymentMethodData")
        val paymentMethodData: PaymentMethodData?,
        @Json(name = "apiVersion")
        var apiVersion: Int?,
        @Json(name = "apiVersionMinor")
        var apiVersionMinor: Int?
    ) {
        @JsonClass(generateAdapter = true)
        data class PaymentMethodData(
            @Json(name = "description")
            val description: String?,
            @Json(name = "tokenizationData")
            val tokenizationData: TokenizationData?,
            @Json(name = "type")
            val type: String?,
            @Json(name = "info")
            val info: Info?
        ) {
            /**
             * token is a var, unlike type, so it can be replaced on an existing instance.
             */
            @JsonClass(generateAdapter = true)
            data class TokenizationData(
                @Json(name = "type")
                val type: String?,
                @Json(name = "token")
                var token: String?
            )

            @JsonClass(generateAdapter = true)
            data class Info(
                @Json(name = "cardNetwork")
                val cardNetwork: String?,
                @Json(name = "cardDetails")
                val cardDetails: String?,
                @Json(name = "billingAddress")
                val billingAddress: BillingAddress?
            ) {
                /**
                 * This class is reached through payload.paymentMethodData.info.billingAddress.
                 */
                @JsonClass(generateAdapter = true)
                data class BillingAddress(
                    @Json(name = "countryCode")
                    val countryCode: String?,
                    @Json(name = "postalCode")
                    val postalCode: String?,
                    @Json(name = "name")
                    val name: String?
                )
            }
        }
    }
}
