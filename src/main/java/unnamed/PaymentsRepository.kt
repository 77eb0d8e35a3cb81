package unnamed

import android.content.SharedPreferences
import com.lorrebex.app.lorrebex.data.model.googlepay.LorreBexGooglePayRequest
import com.lorrebex.app.lorrebex.data.model.googlepay.LorreBexGooglePayResponse

/**
 * The URL is read from preferences on each call, so a changed PayApiURL applies to the next
 * payment.
 */
class PaymentsRepository(
    private val googlePayService: GooglePayService,
    private val preferences: SharedPreferences,
) {
    /**
     * Posts the payment to the configured "PayApiURL"; without one, to the service's own address.
     * A refused payment throws (HttpException).
     */
    suspend fun submitGooglePayPayment(
        request: LorreBexGooglePayRequest,
        ssoToken: String,
    ): LorreBexGooglePayResponse =
        googlePayService.submitPayment(
            url = preferences.getString("PayApiURL", null) ?: ".",
            ssoToken = ssoToken,
            request = request,
        )
}
