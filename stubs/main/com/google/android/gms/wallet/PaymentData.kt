/*
 * Stand-in for Google Pay's PaymentData (play-services-wallet is not served here): the payment
 * sheet's answer as JSON. AutoResolveHelper puts it in the result intent; GooglePay.kt reads it
 * back with getFromIntent(intent)?.toJson().
 */
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData internal constructor(private val json: String) {

    fun toJson() = json

    companion object {
        internal const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        /** Null when the intent carries no payment data. */
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? =
            intent.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
    }
}
