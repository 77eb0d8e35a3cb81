/*
 * Stand-in for Google Play services' FusedLocationProviderClient (play-services-location is left
 * out of the build, see LocationServices). Written from LocationCheck.kt's calls, lastLocation and
 * getCurrentLocation(priority, token), it answers from Android's LocationManager with tasks of the
 * served play-services-tasks. Where the LocationManager refuses (a SecurityException, location
 * permission missing) the task fails with an ApiException, as a Play services call does.
 */
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FusedLocationProviderClient internal constructor(context: Context) {

    private val context = context.applicationContext
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The newest fix that any enabled provider keeps, or null when none has one.
     */
    val lastLocation: Task<Location?>
        get() {
            val source = TaskCompletionSource<Location?>()
            try {
                // This takes the newest fix by time across providers; the fused provider keeps its
                // own fused fix.
                source.setResult(
                    locationManager.getProviders(true)
                        .mapNotNull { locationManager.getLastKnownLocation(it) }
                        .maxByOrNull { it.elapsedRealtimeNanos },
                )
            } catch (e: SecurityException) {
                source.setException(apiException(e))
            }
            return source.task
        }

    /**
     * A fresh fix from the provider that suits the priority (the network provider for balanced
     * power, else GPS, whichever is enabled first), or null when none is enabled or no fix comes.
     * The task is cancelled with the token.
     */
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken): Task<Location?> {
        val source = TaskCompletionSource<Location?>(cancellationToken)
        // Only one provider is asked, unlike the fused provider, which combines several sources.
        val providers = if (priority == Priority.PRIORITY_BALANCED_POWER_ACCURACY) {
            listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        } else {
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        }
        val provider = providers.firstOrNull { locationManager.isProviderEnabled(it) }
        if (provider == null) {
            source.setResult(null)
            return source.task
        }
        val signal = CancellationSignal()
        cancellationToken.onCanceledRequested { signal.cancel() }
        try {
            LocationManagerCompat.getCurrentLocation(
                locationManager,
                provider,
                signal,
                ContextCompat.getMainExecutor(context),
            ) { location -> source.trySetResult(location) }
        } catch (e: SecurityException) {
            source.setException(apiException(e))
        }
        return source.task
    }

    private fun apiException(e: SecurityException) =
        ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR, e.message))
}
