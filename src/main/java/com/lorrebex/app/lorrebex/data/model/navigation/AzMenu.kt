/*
 * Holds four NavCategory sections, read and written by Moshi through the generated adapter.
 */
package com.lorrebex.app.lorrebex.data.model.navigation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AzMenu(
    val quickLinks: NavCategory,
    val helpSupport: NavCategory,
    val topSports: NavCategory,
    val azSports: NavCategory
)
