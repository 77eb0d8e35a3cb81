package unnamed

import com.lorrebex.app.lorrebex.data.model.googlepay.LorreBexGooglePayRequest
import com.lorrebex.app.lorrebex.data.model.googlepay.LorreBexGooglePayResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * url may be absolute, replacing the Retrofit base URL, or relative to that base.
 */
interface GooglePayService {
    /**
     * Submits a tokenised Google Pay payment on behalf of the customer the SSO token stands for.
     */
    @POST
    suspend fun submitPayment(
        @Url url: String,
        @Header("ssoToken") ssoToken: String,
        @Body request: LorreBexGooglePayRequest
    ): LorreBexGooglePayResponse
}
