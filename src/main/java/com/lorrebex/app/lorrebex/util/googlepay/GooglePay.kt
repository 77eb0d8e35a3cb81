/*
 * Wraps the Google Pay Wallet API for one activity. It checks whether Google Pay is available,
 * opens the payment sheet and turns the returned payment data into a LorreBexGooglePayRequest.
 * startPayment must run before getRequestFromIntent, because it stores the cent amount and meta
 * object that the final request carries. AutoResolveHelper delivers the sheet's result to the
 * activity under LOAD_PAYMENT_DATA_REQUEST_CODE.
 */
package com.lorrebex.app.lorrebex.util.googlepay

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.lorrebex.app.lorrebex.data.model.googlepay.GooglePayMetaObject
import com.lorrebex.app.lorrebex.data.model.googlepay.LorreBexGooglePayRequest
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import unnamed.GooglePayRequestBuilder
import unnamed.MoshiProvider
import unnamed.AppLogger.Companion.logError

class GooglePay(
    private val activity: Activity,
    googlePayConfig: JSONObject,
) {
    private val paymentsClient: PaymentsClient
    /**
     * Whole minor units, sent as transactionAmount.
     */
    private var amountInCents = 0
    /**
     * Major units, passed to the request builder as a string.
     */
    private var amount = 0.0
    private var metaObject: GooglePayMetaObject? = null
    /**
     * Set only by startPayment.
     */
    var ssoToken: String = ""
        private set

    private var requestBuilder = GooglePayRequestBuilder(googlePayConfig, PAY_MERCHANT_ID)

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline.
     */
    private fun base64Encode(s: String): String {
        return Base64.encodeToString(s.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    }

    /**
     * Returns null when the intent holds no payment data or Moshi parses nothing.
     */
    fun getRequestFromIntent(data: Intent): LorreBexGooglePayRequest? {
        var json = PaymentData.getFromIntent(data)?.toJson()
        //fill in the encoded token and the API version fields
        if (json != null) {
            val adapter = MoshiProvider.get().adapter(LorreBexGooglePayRequest.PaymentData::class.java)
            val googlePayData = adapter.fromJson(json)
            // Replaces the token with the Base64 of its UTF-8 bytes, and a missing token stays
            // null.
            googlePayData?.paymentMethodData?.tokenizationData?.token =
                googlePayData?.paymentMethodData?.tokenizationData?.token?.let { token ->
                    base64Encode(
                        token
                    )
                }
            if (googlePayData != null) {
                // Fixes the payload's API version at 2.0 regardless of what was parsed.
                googlePayData.apiVersion = 2
                googlePayData.apiVersionMinor = 0
            }
            return googlePayData?.let {
                LorreBexGooglePayRequest(
                    transactionAmount = amountInCents,
                    payload = it,
                    meta = metaObject,
                )
            }
        }

        //no payment data, return null
        return null
    }

    private suspend fun isReadyToPay(request: IsReadyToPayRequest): Boolean {
        return try {
            paymentsClient.isReadyToPay(request).await()
        } catch (e: ApiException) {
            logError(e)
            false
        }
    }

    /**
     * Returns false without calling the client when the builder returns a request with no keys.
     */
    suspend fun isGooglePayPossible(): Boolean =
        requestBuilder.isReadyToPayRequest()
            .takeIf { it.length() > 0 }
            ?.let { IsReadyToPayRequest.fromJson(it.toString()) }
            ?.let { isReadyToPay(it) }
            ?: false

    fun startPayment(price: String, currencyCode: String, ssoToken:String, metaObject: JSONObject) {
        this.ssoToken = ssoToken
        // Price is an integer string in cents. For example, "1000" gives amountInCents 1000 and
        // amount 10.0, which is sent as "10.0". A non-integer string throws NumberFormatException.
        amountInCents = price.toInt()
        amount = price.toDouble() / 100
        this.metaObject = MoshiProvider.get().adapter(GooglePayMetaObject::class.java)
            .fromJson(metaObject.toString())

        val paymentDataRequest =
            requestBuilder.paymentDataRequest(amount.toString(), currencyCode).takeIf { it.length() > 0 } ?: return
        PaymentDataRequest.fromJson(paymentDataRequest.toString())
            ?.also { request ->
                AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(request),
                    activity,
                    LOAD_PAYMENT_DATA_REQUEST_CODE,
                )
            }
    }

    companion object {
        /**
         * The activity matches its result against this code.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 2001

        // Merchant ID handed to the Google Pay request builder
        private const val PAY_MERCHANT_ID = "YOUR_GATEWAY_MERCHANT_ID"
    }

    /**
     * Runs after requestBuilder is initialised and assigns the client in the production
     * environment.
     */
    init {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
        paymentsClient = Wallet.getPaymentsClient(activity, walletOptions)
    }
}
