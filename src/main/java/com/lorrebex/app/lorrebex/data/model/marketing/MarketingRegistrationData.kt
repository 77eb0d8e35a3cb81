/*
 * Device and push registration record for marketing, converted to JSON by Moshi and also Java
 * Serializable. appName and platform take their default values when they are omitted.
 */
package com.lorrebex.app.lorrebex.data.model.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarketingRegistrationData(
    val appName: String = "ExampleApp",
    val created: String,
    var customerId: String,
    val device: String,
    val muID: String,
    val osVersion: String,
    val platform: String = "Android",
    val pushToken: String,
    val pushTokenPresent: String,
    /**
     * Written to JSON under the name silverPop_pushIsEnabled.
     */
    @field:Json(name = "silverPop_pushIsEnabled") val silverPopPushIsEnabled: String
) : Serializable
