/*
 * Serializes the registration details to JSON with a Moshi adapter, runs that JSON through
 * EventEncoder, and prefixes the result with "events=". The resulting string is sent by
 * MarketingService.register inside safeApiCall.
 */
package com.lorrebex.app.lorrebex.data.repositories.marketing

import com.lorrebex.app.lorrebex.data.model.marketing.MarketingRegistrationDetails
import com.lorrebex.app.lorrebex.data.remote.util.safeApiCall
import com.squareup.moshi.Moshi
import unnamed.EventEncoder
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.MarketingService

class MarketingRepository(private val marketingService: MarketingService) {
    /**
     * KotlinJsonAdapterFactory lets Moshi serialize Kotlin classes by reflection, with no
     * generated adapters needed.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    suspend fun register(registrationDetails: MarketingRegistrationDetails){
        val adapter = moshi.adapter(MarketingRegistrationDetails::class.java)
        val details = "events=" + EventEncoder.encode(adapter.toJson(registrationDetails)).toString()

        safeApiCall {
            marketingService.register(details)
        }
    }
}
