/*
 * Converts GameResponse to and from a JSON object whose "games" key holds an array of categories.
 * Each element is handled by the adapter Moshi supplies for the parameterized List<GameCategory>
 * type. Any other key is skipped while reading.
 */
package com.lorrebex.app.lorrebex.data.model.games

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("games")

    private val listOfGameCategoryAdapter: JsonAdapter<List<GameCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GameCategory::class.java),
        emptySet(), "gameCategories")

    override fun fromJson(reader: JsonReader): GameResponse {
        var gameCategories: List<GameCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "games" fails here, while an absent key fails
                    // after the object ends. Either way, no GameResponse is built without a
                    // category list.
                    gameCategories = listOfGameCategoryAdapter.fromJson(reader)
                    if (gameCategories == null) {
                        throw Util.unexpectedNull("gameCategories", "games", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "games" appears twice, the array read last is the one kept.
        return GameResponse(
            gameCategories = gameCategories ?: throw Util.missingProperty("gameCategories",
                "games", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The Kotlin property gameCategories is written back under the JSON name "games", so the
        // output can be read again by fromJson.
        writer.name("games")
        listOfGameCategoryAdapter.toJson(writer, value_.gameCategories)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GameResponse").append(')')
    }
}
