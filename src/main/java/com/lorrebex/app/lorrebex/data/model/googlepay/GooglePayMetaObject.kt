/*
 * Holds three optional metadata values that LorreBexGooglePayRequest carries under its "meta" key;
 * any absent JSON key becomes null.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePayMetaObject(
    @Json(name = "iovation")
    val iovation: String?,
    @Json(name = "depositSource")
    val depositSource: String?,
    @Json(name = "firstPayment")
    val firstPayment: Boolean?
)
