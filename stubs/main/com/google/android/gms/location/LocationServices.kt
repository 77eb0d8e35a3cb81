/*
 * Stand-in for Google Play services' LocationServices (play-services-location is left out of the
 * build: its clients need the Play services app, which this host lacks, and their tasks never
 * complete here). Written from ui/splash/location/LocationCheck.kt's calls; the clients it gives
 * answer from Android's LocationManager.
 */
package com.google.android.gms.location

import android.content.Context

object LocationServices {

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    @JvmStatic
    fun getSettingsClient(context: Context) = SettingsClient(context)
}
