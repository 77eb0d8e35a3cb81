/*
 * Native feature flags, each with a flag name and an optional web name.
 */
package com.lorrebex.app.lorrebex.data.repositories.features

enum class NativeFeature(
    val featureFlagName: String,
    val webName: String = ""
) {
    NATIVE_A_TO_Z("androidNativeAToZ", "nativeAz"),
    AIRSHIP_ENABLED("androidAirshipEnabled");
}
