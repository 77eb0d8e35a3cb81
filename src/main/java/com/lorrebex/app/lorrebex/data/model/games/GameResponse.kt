package com.lorrebex.app.lorrebex.data.model.games

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the list of game categories from the response into a data class.
 *
 * @property gameCategories The list of GameCategory objects. JSON field is "games".
 */
@JsonClass(generateAdapter = true)
data class GameResponse(
    @Json(name = "games") val gameCategories: List<GameCategory>
)
