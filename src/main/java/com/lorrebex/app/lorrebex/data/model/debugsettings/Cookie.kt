package com.lorrebex.app.lorrebex.data.model.debugsettings

import com.squareup.moshi.JsonClass

/**
 * A cookie set from the debug settings; all three fields are required in the JSON.
 */
@JsonClass(generateAdapter = true)
data class Cookie(
    val domain: String,
    val name: String,
    val value: String
)
