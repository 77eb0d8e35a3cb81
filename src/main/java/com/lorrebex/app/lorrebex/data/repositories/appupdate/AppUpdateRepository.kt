/*
 * Fetches update policies from a URL kept in SharedPreferences, picks the policy for the given app
 * version, and records that policy's uuid and hard flag in the same preferences. getUpdatePolicy
 * reads updatePolicyUUID before overwriting it, so a soft policy is returned once per uuid while a
 * hard one is returned every time. A missing URL, or a failure while fetching or looking up the
 * policy, yields null.
 */
package com.lorrebex.app.lorrebex.data.repositories.appupdate

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lorrebex.app.lorrebex.data.model.updatepolicies.UpdatePolicies
import unnamed.AppLogger
import unnamed.ApiService

/**
 * Checks `UpdatePolicies` to get the latest update policies.
 */
class AppUpdateRepository(
    private val lorreBexService: ApiService,
    private val preferences: SharedPreferences
) {

    // Returns null if it is not fetched properly
    suspend fun getUpdatePolicy(appVersion: String): UpdatePolicies.UpdatePolicy.Policy? {
        var updatePolicies: UpdatePolicies
        try {
            // The URL key is only read in this class; when it is absent, the method returns null
            // before any network call.
            val url = preferences.getString(
                PREF_UPDATE_POLICIES_URL, null
            ) ?: return null
            updatePolicies = lorreBexService.fetchUpdatePolicies(url)
        } catch (e: Exception) {
            // Logging the exception
            AppLogger.logError(e)
            return null
        }
        try {
            val policy = updatePolicies.policies.firstOrNull { it.appVersion == appVersion }?.policy
            // With stored uuid "a", a soft policy "a" gives null, while a hard policy "a" or a
            // soft policy "b" is returned and stored.
            return policy?.takeUnless { candidate ->
                candidate.uuid == updatePolicyUUID && !candidate.isHard
            }?.also { shown ->
                updatePolicyUUID = shown.uuid
                requestedHardUpdate = shown.isHard
            }
        } catch (e: Exception) {
            // Logging the exception
            AppLogger.logError(e)
            return null
        }
    }

    var updatePolicyUUID: String?
        get() = preferences.getString(PREF_UPDATE_POLICY_UUID, null)
        private set(value) = preferences.edit {
            putString(PREF_UPDATE_POLICY_UUID, value)
        }

    var requestedHardUpdate: Boolean
        get() = preferences.getBoolean(PREF_REQUESTED_HARD_UPDATE, false)
        private set(value) = preferences.edit {
            putBoolean(PREF_REQUESTED_HARD_UPDATE, value)
        }

    companion object {
        private const val PREF_UPDATE_POLICIES_URL = "UpdatePoliciesURL"
        private const val PREF_UPDATE_POLICY_UUID = "updatePolicyUUID"
        private const val PREF_REQUESTED_HARD_UPDATE = "RequestedHardUpdate"
    }
}
