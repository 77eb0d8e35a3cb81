package com.lorrebex.app.lorrebex.data.model.games

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a grouping of games for a specific category.
 *
 * @property title The display name of the category.
 * @property layout The layout style to use for the games in this category.
 * @property games The list of Game objects in this category. JSON field is "tiles".
 */
@JsonClass(generateAdapter = true)
data class GameCategory(
    val title: String,
    val layout: GameCategoryLayout,
    @Json(name = "tiles") val games: MutableList<Game> = ArrayList()
)
