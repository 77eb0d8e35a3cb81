/*
 * Stand-in for Google Play services' LocationSettingsRequest (play-services-location is left out of
 * the build, see LocationServices): LocationCheck.kt builds an empty one.
 */
package com.google.android.gms.location

class LocationSettingsRequest private constructor() {

    class Builder {
        fun build() = LocationSettingsRequest()
    }
}
