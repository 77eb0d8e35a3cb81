/*
 * Converts between Defaults.DebugSettings and a JSON object with a single overridableURLs array.
 * Each array element goes to whatever adapter Moshi supplies for OverridableURL. fromJson fills
 * one local and builds the object, and toJson always writes that one key back.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import java.util.Collections

class Defaults_DebugSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Defaults.DebugSettings>() {

    /**
     * With only one key, selectName returns 0 for an exact "overridableURLs" match and -1 for
     * anything else.
     */
    val options = JsonReader.Options.of("overridableURLs")

    /**
     * The list type is built at runtime with Types.newParameterizedType, because
     * List<OverridableURL> cannot be written as a class literal.
     */
    val overridableURLsAdapter = moshi.adapter<List<Defaults.DebugSettings.OverridableURL>>(
        Types.newParameterizedType(
            List::class.java,
            Defaults.DebugSettings.OverridableURL::class.java
        ),
        Collections.emptySet(),
        "overridableURLs"
    )

    /**
     * An object without overridableURLs, including {}, yields a DebugSettings whose list is null.
     * A repeated key keeps the last list read, and unknown keys are skipped along with their
     * values.
     */
    override fun fromJson(reader: JsonReader): Defaults.DebugSettings {
        reader.beginObject()
        var overridableURLs: List<Defaults.DebugSettings.OverridableURL>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> overridableURLs = overridableURLsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Defaults.DebugSettings(
            overridableURLs = overridableURLs
        )
    }

    /**
     * Rejects a null DebugSettings instead of writing it, then emits the single key even when its
     * list is null.
     */
    override fun toJson(writer: JsonWriter, value_: Defaults.DebugSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("overridableURLs")
        overridableURLsAdapter.toJson(writer, value_.overridableURLs)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact label length: 21 for the prefix, 22 for
     * "Defaults.DebugSettings" and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(44).apply { append("GeneratedJsonAdapter(").append("Defaults.DebugSettings").append(')') }.toString()
}
