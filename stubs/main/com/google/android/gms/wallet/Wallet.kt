/*
 * Stand-in for Google Pay's Wallet (play-services-wallet is not served here). Written from
 * util/googlepay/GooglePay.kt's calls: WalletOptions.Builder().setEnvironment(..).build() and
 * getPaymentsClient(activity, options), which gives the stand-in PaymentsClient.
 */
package com.google.android.gms.wallet

import android.app.Activity

object Wallet {

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions) = PaymentsClient()

    class WalletOptions private constructor(val environment: Int) {

        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int): Builder {
                this.environment = environment
                return this
            }

            fun build() = WalletOptions(environment)
        }
    }
}
