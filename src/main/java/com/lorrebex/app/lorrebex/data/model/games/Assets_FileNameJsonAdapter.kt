/*
 * Reads and writes Assets.FileName as a one-key JSON object, {"filename": ...}, using Moshi. The
 * string value is handled by a nullable String adapter obtained from the Moshi instance. Parsing
 * never fails over the filename: a missing key and an explicit null both leave the property null.
 * Any key other than "filename" is skipped while reading.
 */
package com.lorrebex.app.lorrebex.data.model.games

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Assets_FileNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Assets.FileName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filename")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "filename")

    override fun fromJson(reader: JsonReader): Assets.FileName {
        var filename: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "filename" appears more than once, each read overwrites the last, so the
                // final value wins.
                0 -> filename = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Assets.FileName(
            filename = filename
        )
    }

    override fun toJson(writer: JsonWriter, value_: Assets.FileName?) {
        // Null input is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Assets.FileName").append(')')
    }
}
