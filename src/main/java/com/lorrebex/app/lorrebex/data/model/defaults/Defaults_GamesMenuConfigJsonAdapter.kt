/*
 * Maps Defaults.GamesMenuConfig to and from a JSON object with three URL strings, an integer
 * refresh interval and a list of exit URLs. One String adapter serves the three URL keys, a boxed
 * Integer adapter the interval, and a List<String> adapter the exit URLs. fromJson collects each
 * value into a nullable local before constructing the result. toJson writes the same five keys in
 * the same order that options lists them.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import java.util.Collections

class Defaults_GamesMenuConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Defaults.GamesMenuConfig>() {

    /**
     * Index order 0 to 4 drives the when branches. The last key is "exitURLS", ending in a capital
     * S, so a JSON key spelled "exitURLs" would not match and would be skipped.
     */
    val options = JsonReader.Options.of("gameMenuConfigURL", "experimentalGameMenuConfigURL", "vegasGamesURL", "refreshIntervalInMillis", "exitURLS")

    val stringAdapter = moshi.adapter<String>(String::class.java, Collections.emptySet(), "gameMenuConfigURL")

    /**
     * The boxed Integer lets the adapter return null for the nullable interval. The number is
     * passed through as read, with no range check. A JSON number that is not a whole Int, such as
     * 1.5, makes the read throw rather than round.
     */
    val integerAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        Collections.emptySet(),
        "refreshIntervalInMillis"
    )

    /**
     * Builds List<String> at runtime, since type arguments cannot appear in a class literal.
     */
    val exitURLsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        Collections.emptySet(),
        "exitURLS"
    )

    /**
     * All five keys are optional, and a missing key leaves its property null. An unknown key such
     * as "extra" is skipped together with its value, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): Defaults.GamesMenuConfig {
        reader.beginObject()
        var gameMenuConfigURL: String? = null
        var experimentalGameMenuConfigURL: String? = null
        var vegasGamesURL: String? = null
        var refreshIntervalInMillis: Int? = null
        var exitURLS: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gameMenuConfigURL = stringAdapter.fromJson(reader)
                1 -> experimentalGameMenuConfigURL = stringAdapter.fromJson(reader)
                2 -> vegasGamesURL = stringAdapter.fromJson(reader)
                3 -> refreshIntervalInMillis = integerAdapter.fromJson(reader)
                4 -> exitURLS = exitURLsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Defaults.GamesMenuConfig(
            gameMenuConfigURL = gameMenuConfigURL,
            experimentalGameMenuConfigURL = experimentalGameMenuConfigURL,
            vegasGamesURL = vegasGamesURL,
            refreshIntervalInMillis = refreshIntervalInMillis,
            exitURLS = exitURLS
        )
    }

    /**
     * Rejects a null value, then writes all five keys with exactly the names in options, so its
     * output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Defaults.GamesMenuConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameMenuConfigURL")
        stringAdapter.toJson(writer, value_.gameMenuConfigURL)
        writer.name("experimentalGameMenuConfigURL")
        stringAdapter.toJson(writer, value_.experimentalGameMenuConfigURL)
        writer.name("vegasGamesURL")
        stringAdapter.toJson(writer, value_.vegasGamesURL)
        writer.name("refreshIntervalInMillis")
        integerAdapter.toJson(writer, value_.refreshIntervalInMillis)
        writer.name("exitURLS")
        exitURLsAdapter.toJson(writer, value_.exitURLS)
        writer.endObject()
    }

    /**
     * The capacity of 46 is 21 for the prefix, 24 for "Defaults.GamesMenuConfig" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(46).apply { append("GeneratedJsonAdapter(").append("Defaults.GamesMenuConfig").append(')') }.toString()
}
