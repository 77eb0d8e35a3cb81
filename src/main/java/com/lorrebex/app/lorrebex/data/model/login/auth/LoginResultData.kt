/*
 * Token payload of a login response; either token may be null.
 */
package com.lorrebex.app.lorrebex.data.model.login.auth

import com.squareup.moshi.Json

data class LoginResultData(
    @Json(name = "oToken")
    val oToken: String?,
    @Json(name = "ssoTransferToken")
    val ssoTransferToken: String?
)
