package com.lorrebex.app.lorrebex.data.model.login.auth

import com.squareup.moshi.Json

/**
 * The JSON-RPC reply of the login service; the outcome is in [result].
 */
data class LoginResponse(
    @Json(name = "result")
    val result: LoginResult
)
