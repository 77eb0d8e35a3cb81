/*
 * Converts Defaults.GamesURLValidator to and from a JSON object holding two string lists under the
 * capitalised keys Internal and External. The two List<String> adapters are requested identically
 * and differ only in their error-message label. fromJson reads the lists into nullable locals, and
 * toJson writes both keys back in the same order.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import java.util.Collections

class Defaults_GamesURLValidatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Defaults.GamesURLValidator>() {

    /**
     * Matching is case-sensitive, so a lowercase "internal" key returns -1 and is skipped, even
     * though the Kotlin property is spelled that way.
     */
    val options = JsonReader.Options.of("Internal", "External")

    val internalAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), Collections.emptySet(), "internal")

    val externalAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        Collections.emptySet(),
        "external"
    )

    /**
     * A missing key leaves its list null, and a repeated key keeps the last list read. Unknown
     * keys are skipped with their values.
     */
    override fun fromJson(reader: JsonReader): Defaults.GamesURLValidator {
        reader.beginObject()
        var internal: List<String>? = null
        var external: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> internal = internalAdapter.fromJson(reader)
                1 -> external = externalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Defaults.GamesURLValidator(
            internal = internal,
            external = external
        )
    }

    /**
     * Writes Internal before External, with the same capitalisation that fromJson expects; a null
     * validator throws instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: Defaults.GamesURLValidator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Internal")
        internalAdapter.toJson(writer, value_.internal)
        writer.name("External")
        externalAdapter.toJson(writer, value_.external)
        writer.endObject()
    }

    /**
     * The capacity of 48 is 21 for the prefix, 26 for "Defaults.GamesURLValidator" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(48).apply { append("GeneratedJsonAdapter(").append("Defaults.GamesURLValidator").append(')') }.toString()
}
