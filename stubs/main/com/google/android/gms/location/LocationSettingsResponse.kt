/*
 * Stand-in for Google Play services' LocationSettingsResponse and LocationSettingsStates
 * (play-services-location is left out of the build, see LocationServices): what LocationCheck.kt
 * reads of the settings check.
 */
package com.google.android.gms.location

class LocationSettingsResponse internal constructor(val locationSettingsStates: LocationSettingsStates)

/**
 * isLocationPresent: the device has a location provider; isLocationUsable: location is switched on.
 */
class LocationSettingsStates internal constructor(
    val isLocationPresent: Boolean,
    val isLocationUsable: Boolean,
)
