/*
 * Login response with status code, success flag, message and token payload, under the given JSON
 * names.
 */
package com.lorrebex.app.lorrebex.data.model.login.auth

import com.squareup.moshi.Json

data class LoginResult(
    @Json(name = "code")
    val code: Int,
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "data")
    val data: LoginResultData,
    @Json(name = "message")
    val message: String
)
