/*
 * Checks the splash location gate. Tests launch with a position or a refused permission, then read
 * the splash states and the error screen. The second test also calls checkLocation directly with
 * the remote config's areas to get each LocationResult. Its steps run in a fixed order on one
 * activity, changing the shadow LocationManager's last known fix, its enabled flag and a debug
 * preference between checks. Each step therefore starts from the state the previous one left.
 */
package com.lorrebex.app.lorrebex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.MainViewModel.ViewState
import com.lorrebex.app.lorrebex.ui.splash.location.LocationResult
import com.lorrebex.app.lorrebex.ui.splash.location.checkLocation
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RemoteConfigStore
import unnamed.containsLocation

/** Job 3: the location gate, from the permission to the device's position and its error screens. */
class LocationTest : AppRun() {

    /**
     * A getter, so each use fetches the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun insideTheConfiguredAreaGoesOnToTheUpdateCheckAndHome() {
        val activity = launch().get()
        val states = activity.splashStates()
        awaitHome(activity)

        // Exactly one CheckingLocation state is expected, and its locations are the areas the gate
        // checked against.
        val areas = states.filterIsInstance<ViewState.Loading.CheckingLocation>().single().locations
        assertTrue(areas.containsLocation(inside()))
        assertFalse(areas.containsLocation(paris()))
        // Complete comes after the update check, so the gate let the launch through.
        assertTrue(states.contains(ViewState.Loading.Complete))
    }

    @Test
    fun outsideShowsTheInvalidScreenAndEachOtherResultItsOwn() {
        // Paris lies outside the configured areas.
        val activity = launch(paris()).get()
        idleUntil { errorMessage(activity) != null }
        assertEquals(app.getString(R.string.error_location_invalid), errorMessage(activity))

        val areas = GlobalContext.get().get<RemoteConfigStore>().getLocationChecks()
        val locationManager = app.getSystemService(LocationManager::class.java)!!
        // Runs one check, passes its result on to the splash view model so the error screen
        // follows it, and waits for the callback.
        fun check(): LocationResult {
            var result: LocationResult? = null
            activity.checkLocation(areas) { result = it; activity.splashViewModel().onLocationResult(it) }
            idleUntil { result != null }
            return result!!
        }

        // A mock location app puts the device inside the area.
        locationManager.setTestLastKnown(inside().apply { isMock = true })
        // A mocked fix inside the area still gives MOCKED, so the position alone does not pass.
        assertEquals(LocationResult.MOCKED, check())
        assertEquals(app.getString(R.string.error_location_mocked), errorMessage(activity))

        shadowOf(locationManager).setLocationEnabled(false)
        assertEquals(LocationResult.UNAVAILABLE, check())
        assertEquals(app.getString(R.string.error_location_settings), errorMessage(activity))
        // Switched back on so the following steps test only the missing fix.
        shadowOf(locationManager).setLocationEnabled(true)

        // Location is on but no fix comes before the request times out.
        locationManager.setTestLastKnown(null)
        var noFix: LocationResult? = null
        activity.checkLocation(areas) { noFix = it }
        // Advances the main looper a minute so the request's timeout runs. Unlike check, this
        // result is not passed to the view model, so the screen keeps its previous error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(LocationResult.UNAVAILABLE, noFix)

        // Robolectric's LocationManager never fails, so this result is given directly.
        activity.splashViewModel().onLocationResult(LocationResult.API_EXCEPTION)
        assertEquals(app.getString(R.string.error_location_api), errorMessage(activity))

        // In debug mode a mocked position is taken as it is.
        locationManager.setTestLastKnown(inside().apply { isMock = true })
        // With overrideEnabled set in this preference file, the same mocked fix gives VALID and
        // the flow goes on to home.
        app.getSharedPreferences("AppDefaultsSharedPreferences", Context.MODE_PRIVATE)
            .edit { putBoolean("overrideEnabled", true) }
        assertEquals(LocationResult.VALID, check())
        awaitHome(activity)
        assertNull(errorMessage(activity))
    }

    @Test
    fun refusedPermissionShowsThePermissionScreen() {
        val activity = launch(permission = false).get()
        // Waits for the activity's permission request before answering it.
        idleUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Only fine location is asked for.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())

        // The deprecated callback is called directly to play a refusal.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED),
        )
        idleUntil { errorMessage(activity) != null }
        assertEquals(ViewState.Error.LocationPermissionOff, activity.splashViewModel().viewState.value)
        assertEquals(app.getString(R.string.error_location_permission), errorMessage(activity))

        // Allowed later in the settings: the screen's retry goes through the splash again to home.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The retry runs the splash again, which now finds the permission granted.
        activity.requireViewById<View>(R.id.retry_button).performClick()
        awaitHome(activity)
        assertNull(errorMessage(activity))
    }

    /** The message of the error screen (fragment_error), or null when it is not shown. */
    private fun errorMessage(activity: MainActivity) =
        activity.findViewById<TextView>(R.id.error_message)?.text?.toString()

    /**
     * Sets the GPS provider's last known fix; null leaves it with no fix.
     */
    private fun LocationManager.setTestLastKnown(location: android.location.Location?) =
        shadowOf(this).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)

    private fun paris() = position(48.8566, 2.3522)
}
