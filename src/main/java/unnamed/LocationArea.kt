package unnamed

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

/**
 * One area where the app may be used: a polygon from the "valid" list of the LocationCheck config.
 */
data class LocationArea(val points: List<LatLng>)

/**
 * Whether the location lies inside any of the areas; edges are taken as geodesic lines.
 */
fun List<LocationArea>.containsLocation(location: Location): Boolean = any { area ->
    PolyUtil.containsLocation(location.latitude, location.longitude, area.points, true)
}
