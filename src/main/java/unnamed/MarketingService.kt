package unnamed

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A String body needs a Retrofit converter that sends it as is, like stringConverterFactory.
 */
interface MarketingService {
    /**
     * Posts a device registration; [form] is the whole form-encoded body ("events=...").
     */
    @POST("register")
    suspend fun register(@Body form: String)
}
