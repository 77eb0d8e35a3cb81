/*
 * Runs startup configuration in a fixed order: defaults, cookies, feature flags, then the A-to-Z
 * menu. The menu step is gated on a flag, so the flags must be set before the check. The session
 * cookie is read from the config store, or created and stored on first use, so every later fetch
 * reuses the same value. Each network step catches and logs its exceptions, so startup continues
 * when one fails. A failed menu fetch falls back to the local menu.
 */
package com.lorrebex.app.lorrebex.ui.splash

import android.webkit.CookieManager
import com.lorrebex.app.lorrebex.data.model.navigation.AzMenu
import com.lorrebex.app.lorrebex.data.model.navigation.NavLink
import com.lorrebex.app.lorrebex.data.repositories.features.NativeFeature
import org.json.JSONObject
import unnamed.DebugMode
import unnamed.AppLogger
import unnamed.FeatureRepository
import unnamed.NavigationRepository
import unnamed.RemoteConfigStore
import unnamed.SessionIds

class InitialiseConfigUseCase(
    private val configRepository: RemoteConfigStore,
    private val featureRepository: FeatureRepository,
    private val navigationRepository: NavigationRepository,
    private val cookieManager: CookieManager,
) {

    /**
     * The getter runs on each access. After the first access stores the value, every read returns
     * that stored string.
     */
    private val sessionCookie: String
        get() {
            return configRepository.getString(
                "sbgCFcustrandno01",
            ) ?: run {
                // The stored value already has the name=value form, so it can be passed straight
                // to setCookie.
                val newValue = "sbgCFcustrandno01=${SessionIds.randomNumber()}"

                configRepository.putValue("sbgCFcustrandno01", newValue)
                newValue
            }
        }

    suspend operator fun invoke(defaults: JSONObject, azMenu: AzMenu) {
        setupDefaults(defaults)
        applyCookies(sessionCookie)
        setupFeatures()

        // This check reads the flags that setupFeatures has just set.
        if (!featureRepository.isEnabled(NativeFeature.NATIVE_A_TO_Z.featureFlagName)) {
            return
        }

        setupAzMenu(azMenu)
    }

    private suspend fun setupAzMenu(localAzMenu: AzMenu) {
        try {
            val remoteAzMenu = navigationRepository.fetchAzMenu(
                sessionCookie = this@InitialiseConfigUseCase.sessionCookie,
            )
            // The remote menu is edited before it is saved. One quick link is removed by id and a
            // fixed link is appended.
            remoteAzMenu.quickLinks.items.removeAll { it.id == "skyRoulette" }
            remoteAzMenu.quickLinks.items.add(
                NavLink("lorreBexClub", "Rewards Lounge", "/rewardslounge", "Rewards Lounge", false, false),
            )
            navigationRepository.saveAzMenu(remoteAzMenu)

            // The flag defaults to true, so top sports are saved only on the first successful
            // fetch. Later runs leave the saved top sports untouched.
            if (configRepository.getBoolean("isFirstAzSetup", true)) {
                navigationRepository.saveTopSports(remoteAzMenu.topSports.items)
                configRepository.putValue("isFirstAzSetup", false)
            }
        } catch (e: Exception) {
            // Fall back to the local menu
            navigationRepository.saveAzMenu(localAzMenu)
            AppLogger.logError(e)
        }
    }

    private fun applyCookies(sessionCookie: String) {
        if (DebugMode.isEnabled()) {
            // In debug mode each stored cookie is set as name=value on MainURL before the session
            // cookie.
            configRepository.getCookies().forEach {
                cookieManager.setCookie(
                    configRepository.getString("MainURL"),
                    "${it.name}=${it.value};",
                )
            }
        }

        cookieManager.setCookie(configRepository.getString("MainURL"), sessionCookie)
    }

    // Applies the local defaults, then fetches the remote defaults and merges them
    private suspend fun setupDefaults(localDefaults: JSONObject) {
        // The local overrides are applied before the fetch, so a failed fetch is only logged and
        // the local step has already run.
        configRepository.applyDefaultOverrides(localDefaults)

        try {
            val remoteDefaults = configRepository.fetchDefaults()

            configRepository.mergeDefaults(remoteDefaults, localDefaults)
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    private suspend fun setupFeatures() {
        try {
            val remoteFlags = featureRepository.fetchFeatures(
                sessionCookie = sessionCookie,
            )

            // Only the keys of the remote map become flags, and their values are not read.
            val newFlags = remoteFlags.keys.toMutableList()

            if (DebugMode.isEnabled()) {
                val customFlags = configRepository.getCustomFeatureFlags()
                // Custom flags are appended without removing duplicates.
                newFlags.addAll(customFlags)
            }
            // If the fetch throws, this call is skipped and the flags are not replaced.
            featureRepository.setFeatureFlags(newFlags)
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }
}
