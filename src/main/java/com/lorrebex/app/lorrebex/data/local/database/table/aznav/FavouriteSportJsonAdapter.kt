/*
 * Moshi adapter that maps FavouriteSport to and from a JSON object with one string field, "id".
 * fromJson walks the object's fields, matching each name against options and skipping unknown
 * ones. It throws if id is null or absent. toJson always writes exactly {"id": ...} and rejects a
 * null value.
 */
package com.lorrebex.app.lorrebex.data.local.database.table.aznav

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavouriteSportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavouriteSport>() {

    /**
     * selectName returns 0 for "id" and -1 for any other name, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    override fun fromJson(reader: JsonReader): FavouriteSport {
        var id: String? = null
        reader.beginObject()
        // A repeated "id" overwrites the earlier one, so {"id":"a","x":1,"id":"b"} yields id "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here with a JsonDataException rather than being kept as
                // null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} or {"x":1}, id is still null, so this throws a missing-property error.
        return FavouriteSport(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavouriteSport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(FavouriteSport)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FavouriteSport").append(')')
    }
}
