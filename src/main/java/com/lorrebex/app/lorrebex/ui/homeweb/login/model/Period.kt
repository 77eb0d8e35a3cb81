/*
 * Moshi-mapped pair of an optional integer period and an optional unit string.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Period(
    @Json(name = "period")
    val period: Int?,
    @Json(name = "unit")
    val unit: String?
)
