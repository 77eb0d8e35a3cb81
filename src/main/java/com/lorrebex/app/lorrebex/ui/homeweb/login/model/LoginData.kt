/*
 * Moshi-mapped login payload: a required name and User, plus an optional userInteraction flag.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
    @Json(name = "name")
    val name: String,
    @Json(name = "user")
    val user: User,
    @Json(name = "userInteraction")
    val userInteraction: Boolean?
)
