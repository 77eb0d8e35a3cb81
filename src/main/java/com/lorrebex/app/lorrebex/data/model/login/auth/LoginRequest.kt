/*
 * Login request body holding an id, a method name and string-to-string params, mapped to JSON
 * through Moshi.
 */
package com.lorrebex.app.lorrebex.data.model.login.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "id")
    val id: Int,
    @Json(name = "method")
    val method: String,
    @Json(name = "params")
    val params: Map<String, String>
)
