/*
 * One menu link parsed from JSON; isFavourite sits outside the constructor, so equals, hashCode
 * and copy ignore it.
 */
package com.lorrebex.app.lorrebex.data.model.navigation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavLink(
    val id: String,
    var title: String,
    var url: String,
    var tracking: String,
    val `external`: Boolean,
    val new: Boolean?
) {
    var isFavourite = false
}
