/*
 * Stand-in for Google Pay's WalletConstants (play-services-wallet is not served here): the
 * environment that GooglePay.kt sets.
 */
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
}
