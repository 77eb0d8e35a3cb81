/*
 * Models a JSON list of update policies, each pairing an app version string with a permission and
 * uuid; Moshi parses it through one adapter per nested class.
 */
package com.lorrebex.app.lorrebex.data.model.updatepolicies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePolicies(
    @Json(name = "policies")
    val policies: List<UpdatePolicy>
) {
    @JsonClass(generateAdapter = true)
    data class UpdatePolicy(
        @Json(name = "appVersion")
        val appVersion: String,
        @Json(name = "policy")
        val policy: Policy
    ) {
        @JsonClass(generateAdapter = true)
        data class Policy(
            @Json(name = "permission")
            val permission: String,
            @Json(name = "uuid")
            val uuid: String
        ) {
            /**
             * Only the exact, case-sensitive string "hard" counts, so "Hard" is false.
             */
            val isHard get() = permission == "hard"
        }
    }
}
