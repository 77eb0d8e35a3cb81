/*
 * Stand-in for Google Pay's PaymentsClient (play-services-wallet is not served here). Written from
 * GooglePay.kt's calls: isReadyToPay(request) and loadPaymentData(request), each a Task. It is
 * billing, so it answers unpaid: not ready to pay, and a payment sheet that closes without payment
 * data (the task fails as cancelled), until a test's own call sets readyToPay or paymentDataJson.
 */
package com.google.android.gms.wallet

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class PaymentsClient internal constructor() {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        source.setResult(readyToPay)
        return source.task
    }

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        val source = TaskCompletionSource<PaymentData>()
        val json = paymentDataJson
        if (json != null) {
            source.setResult(PaymentData(json))
        } else {
            source.setException(ApiException(Status.RESULT_CANCELED))
        }
        return source.task
    }

    companion object {
        /** What isReadyToPay answers: false unless a test sets it. */
        @JvmStatic
        var readyToPay = false

        /** The payment data JSON the payment sheet gives back: none unless a test sets it. */
        @JvmStatic
        var paymentDataJson: String? = null
    }
}
