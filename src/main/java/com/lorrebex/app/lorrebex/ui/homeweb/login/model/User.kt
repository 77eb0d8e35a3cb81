/*
 * Holds the customer account returned by login, which Moshi decodes from JSON through
 * UserJsonAdapter, and decides which home section the customer may see. Every property is
 * nullable, so a missing or null key leaves that property null. The only logic reads the
 * exclusions list: hasVegasExclusion scans it, and inPlayAllowed returns that same result.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "customerId") val customerId: String?,
    @Json(name = "ageverified") val ageverified: Boolean?,
    @Json(name = "balance") val balance: String?,
    @Json(name = "betPriceChange") val betPriceChange: String?,
    @Json(name = "confirmBets") val confirmBets: Boolean?,
    @Json(name = "contactable") val contactable: Boolean?,
    @Json(name = "country") val country: String?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "customerGroup") val customerGroup: String?,
    @Json(name = "customerProfiling") val customerProfiling: Boolean?,
    @Json(name = "custRules") val custRules: Any?,
    @Json(name = "email") val email: String?,
    @Json(name = "firstname") val firstname: String?,
    @Json(name = "freeMoneyAmount") val freeMoneyAmount: String?,
    @Json(name = "fullyregistered") val fullyregistered: Boolean?,
    @Json(name = "last_login") val lastLogin: Int?,
    @Json(name = "lastname") val lastname: String?,
    @Json(name = "name") val name: Name?,
    @Json(name = "oddsFormat") val oddsFormat: String?,
    @Json(name = "partnerContactable") val partnerContactable: Boolean?,
    @Json(name = "statusFlags") val statusFlags: List<String>?,
    @Json(name = "username") val username: String?,

    @Json(name = "canbet") val canbet: Boolean?,
    @Json(name = "exclusions") val exclusions: List<Exclusion>?,
    @Json(name = "ssoToken") val ssoToken: String?,
    @Json(name = "token") val token: String?,
    @Json(name = "oxitoken") val oxitoken: String?,
    @Json(name = "accountId") val accountId: String?
) {
    // Gives true only when some exclusion's product equals "vegas" exactly, case included; a null
    // or empty exclusions list gives false, so that user is shown Games.
    fun hasVegasExclusion(): Boolean =
        exclusions?.any { it.product == "vegas" } ?: false

    /**
     * A logged-in user sees In-Play or Games, never both: a user barred from Vegas games is shown
     * In-Play, every other user Games.
     */
    val inPlayAllowed: Boolean
        get() = hasVegasExclusion()
}
