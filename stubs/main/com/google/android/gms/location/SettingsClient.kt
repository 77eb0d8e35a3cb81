/*
 * Stand-in for Google Play services' location SettingsClient (play-services-location is left out
 * of the build, see LocationServices). checkLocationSettings answers from Android's
 * LocationManager: a provider other than the passive one is present, and location is switched on.
 */
package com.google.android.gms.location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class SettingsClient internal constructor(context: Context) {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val states = LocationSettingsStates(
            isLocationPresent = locationManager.allProviders.any { it != LocationManager.PASSIVE_PROVIDER },
            isLocationUsable = LocationManagerCompat.isLocationEnabled(locationManager),
        )
        val source = TaskCompletionSource<LocationSettingsResponse>()
        // This always succeeds; Play services fails with a ResolvableApiException when the
        // settings fall short.
        source.setResult(LocationSettingsResponse(states))
        return source.task
    }
}
