/*
 * Stand-in for Google Pay's AutoResolveHelper (play-services-wallet is not served here). Written
 * from GooglePay.kt's call resolveTask(task, activity, requestCode): once the payment sheet's task
 * is done, its answer reaches the activity's onActivityResult with that request code, as
 * Activity.RESULT_OK with the payment data in the intent, or Activity.RESULT_CANCELED without.
 */
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task

object AutoResolveHelper {

    @JvmStatic
    fun resolveTask(task: Task<PaymentData>, activity: Activity, requestCode: Int) {
        // The listener runs on the main thread, as a result from another activity would.
        task.addOnCompleteListener { done ->
            val data = Intent()
            val resultCode = if (done.isSuccessful) {
                data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, done.result.toJson())
                Activity.RESULT_OK
            } else {
                // Every failure gives RESULT_CANCELED here; the library reports errors as
                // RESULT_ERROR with the status.
                Activity.RESULT_CANCELED
            }
            // onActivityResult is protected; no other activity is started here to give it back.
            val onActivityResult = Activity::class.java.getDeclaredMethod(
                "onActivityResult",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Intent::class.java,
            )
            onActivityResult.isAccessible = true
            onActivityResult.invoke(activity, requestCode, resultCode, data)
        }
    }
}
