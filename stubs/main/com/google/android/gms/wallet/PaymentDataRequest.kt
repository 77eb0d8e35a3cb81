/*
 * Stand-in for Google Pay's PaymentDataRequest (play-services-wallet is not served here): made
 * from the request JSON with fromJson, as GooglePay.kt does.
 */
package com.google.android.gms.wallet

class PaymentDataRequest private constructor(val json: String) {

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}
