package com.lorrebex.app.lorrebex.data.model.navigation

import com.squareup.moshi.JsonClass

/**
 * Both fields are required and non-null; an empty links list is still valid.
 */
@JsonClass(generateAdapter = true)
data class NavCategory(
    val title: String,
    val links: List<NavLink>
) {
    /**
     * [links] as the mutable list that Moshi builds, for editing the menu in place.
     */
    val items: MutableList<NavLink>
        get() = links as MutableList<NavLink>
}
