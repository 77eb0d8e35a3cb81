/*
 * Stand-in for Google Play services' location Priority (play-services-location is left out of the
 * build, see LocationServices): the one priority LocationCheck.kt asks for.
 */
package com.google.android.gms.location

object Priority {
    const val PRIORITY_BALANCED_POWER_ACCURACY = 102
}
