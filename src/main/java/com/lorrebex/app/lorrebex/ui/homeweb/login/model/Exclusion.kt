/*
 * Moshi-mapped exclusion record: product and active must be present and non-null, and every other
 * field may be null or absent.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Exclusion(
    @Json(name = "product")
    val product: String,
    @Json(name = "period")
    val period: Period?,
    @Json(name = "starts")
    val starts: Int?,
    @Json(name = "ends")
    val ends: Int?,
    @Json(name = "active")
    val active: Boolean,
    @Json(name = "endsText")
    val endsText: String?,
    @Json(name = "type")
    val type: String?
)
