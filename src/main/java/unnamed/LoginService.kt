package unnamed

import com.lorrebex.app.lorrebex.data.model.login.auth.LoginRequest
import com.lorrebex.app.lorrebex.data.model.login.auth.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The identity service's JSON-RPC endpoint: the method is named in the request body.
 */
interface LoginService {
    /**
     * Posts to the base URL itself, so every call shares one address.
     */
    @POST(".")
    suspend fun send(@Body request: LoginRequest): LoginResponse
}
