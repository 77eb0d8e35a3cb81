/*
 * Declares the Retrofit calls the app makes. Each call takes its full address through @Url, which
 * replaces the base URL per request, and the response is converted into the declared type.
 */
package unnamed

import com.lorrebex.app.lorrebex.data.model.defaults.Defaults
import com.lorrebex.app.lorrebex.data.model.games.GameResponse
import com.lorrebex.app.lorrebex.data.model.games.VegasGame
import com.lorrebex.app.lorrebex.data.model.navigation.AzMenu
import com.lorrebex.app.lorrebex.data.model.updatepolicies.UpdatePolicies
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    @GET
    suspend fun fetchUpdatePolicies(@Url url: String): UpdatePolicies

    @GET
    suspend fun fetchDefaults(@Url url: String): Defaults

    /**
     * The cookie text is sent unchanged as the Cookie header, so the caller must build the whole
     * value.
     */
    @GET
    suspend fun fetchAzMenu(
        @Url url: String,
        @Header("Cookie") customerNumberCookie: String
    ): AzMenu

    @GET
    suspend fun fetchGameResponse(@Url url: String): GameResponse

    @GET
    suspend fun fetchVegasGames(@Url url: String): Map<String, VegasGame>

    /**
     * Each map entry becomes one form-encoded field in the request body, and the call returns no
     * value.
     */
    @FormUrlEncoded
    @POST
    suspend fun postFields(
        @Url url: String,
        @FieldMap fields: Map<String, String>
    )

    /**
     * The response comes back as an untyped map, so callers cast each value themselves.
     */
    @GET
    suspend fun fetchAccountInfo(
        @Url url: String,
        @Header("Cookie") cookie: String
    ): Map<String, Any>
}
