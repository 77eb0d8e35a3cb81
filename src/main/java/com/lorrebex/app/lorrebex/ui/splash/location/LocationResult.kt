/*
 * The possible outcomes of the location check, passed to its callback.
 */
package com.lorrebex.app.lorrebex.ui.splash.location

enum class LocationResult {
    VALID,
    INVALID,
    UNAVAILABLE,
    API_EXCEPTION,
    MOCKED,
}
