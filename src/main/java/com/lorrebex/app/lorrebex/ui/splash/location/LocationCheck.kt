/*
 * Decides whether the device's position is usable and lies in allowed areas, reporting one
 * LocationResult to a callback. It first asks the location settings client whether location is
 * present and usable, then takes the cached last fix or, failing that, requests a balanced-power
 * current fix. Mock fixes are rejected unless debug mode is on, and in debug mode the fix's
 * coordinates are saved to injected SharedPreferences. An ApiException from these calls is
 * reported as API_EXCEPTION.
 */
package com.lorrebex.app.lorrebex.ui.splash.location

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.android.ext.android.inject
import unnamed.DebugMode
import unnamed.LocationArea
import unnamed.containsLocation

fun ComponentActivity.checkLocation(
    validLocations: List<LocationArea>,
    onLocationResult: (LocationResult) -> Unit,
) {
    // The coroutine is tied to the activity's lifecycle, so if the activity is destroyed first the
    // callback is never called.
    lifecycleScope.launch {
        try {
            onLocationResult(
                if (!isLocationPresentAndUsable()) {
                    LocationResult.UNAVAILABLE
                } else {
                    val userLocation = checkUserLocation()
                    when {
                        userLocation == null -> {
                            LocationResult.UNAVAILABLE
                        }

                        // Mocked locations are only accepted in debug mode
                        userLocation.isMockLocation() && !DebugMode.isEnabled() -> {
                            LocationResult.MOCKED
                        }

                        // The mock check runs before this one, so outside debug mode a mocked fix
                        // inside a valid area still yields MOCKED.
                        validLocations.containsLocation(userLocation) -> {
                            LocationResult.VALID
                        }

                        else -> {
                            LocationResult.INVALID
                        }
                    }
                },
            )
        } catch (e: ApiException) {
            onLocationResult(LocationResult.API_EXCEPTION)
        }
    }
}

/**
 * The permission lint check is suppressed, so location permission must already be granted before
 * checkLocation runs.
 */
@SuppressLint("MissingPermission")
private suspend fun ComponentActivity.checkUserLocation(): Location? {
    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    // This is null when the provider has no cached fix, which triggers the fresh request below.
    var location = fusedLocationClient.lastLocation.await()

    if (location == null) {
        location =
            fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                CancellationTokenSource().token,
            ).await()
    }

    if (DebugMode.isEnabled() && location != null) {
        val prefs by inject<SharedPreferences>()
        prefs.edit {
            // The coordinates are stored as floats, so some double precision is lost.
            putFloat("longitude", location.longitude.toFloat())
            putFloat("latitude", location.latitude.toFloat())
        }
    }

    return location
}

private suspend fun ComponentActivity.isLocationPresentAndUsable(): Boolean {
    val client = LocationServices.getSettingsClient(this)
    // A default request with no location requests is used, and missing states count as not usable.
    return client.checkLocationSettings(
        LocationSettingsRequest.Builder().build(),
    ).await().locationSettingsStates?.run { isLocationPresent && isLocationUsable } ?: false
}

/**
 * Android 12 (S) added isMock and deprecated isFromMockProvider, so the property is chosen by the
 * running version.
 */
private fun Location.isMockLocation() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) isMock else isFromMockProvider
