/*
 * Pairs a name and type string with the registration payload.
 */
package com.lorrebex.app.lorrebex.data.model.marketing

data class MarketingRegistrationDetails(
    var name: String,
    val type: String,
    val data: MarketingRegistrationData
)
