/*
 * Holds a nullable amount and balance; generateAdapter links it to
 * LorreBexGooglePayResponseJsonAdapter.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorreBexGooglePayResponse(
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "balance")
    val balance: String?
)
